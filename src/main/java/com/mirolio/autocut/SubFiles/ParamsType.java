package com.mirolio.autocut.SubFiles;

/**
 * Keys of an ad's display parameters.
 */
public enum ParamsType {
    /**
     * Declaration order fixes each constant's ordinal().
     */
    VIEW_BACKGROUND, TEXT_ALIGN, REFRESH_INTERVAL
}
