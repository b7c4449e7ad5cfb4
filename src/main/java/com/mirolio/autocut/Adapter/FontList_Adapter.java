/*
 * Declares FontList_Adapter as a public class with no fields or methods.
 */
package com.mirolio.autocut.Adapter;

public class FontList_Adapter {
}
