/*
 * Declares StickerAdapter as a public class with no fields or methods.
 */
package com.mirolio.autocut.Adapter;

public class StickerAdapter {
}
