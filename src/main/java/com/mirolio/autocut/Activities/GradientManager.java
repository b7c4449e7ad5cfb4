/*
 * Declares GradientManager as a public class with no fields or methods.
 */
package com.mirolio.autocut.Activities;

public class GradientManager {
}
