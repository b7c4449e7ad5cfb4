/*
 * Declares an interface with one method, removeBorder, which takes no arguments and returns
 * nothing.
 */
package com.mirolio.autocut.SubFiles;

public interface OnTouch {

    void removeBorder();
}
