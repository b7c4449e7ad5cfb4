/*
 * Declares StickerView as a public class with no fields or methods.
 */
package com.mirolio.autocut.stickerView;

public class StickerView {
}
