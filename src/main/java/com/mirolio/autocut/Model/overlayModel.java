package com.mirolio.autocut.Model;

/**
 * One list entry: the thumbnail shown in the list and the image that a tap puts in place.
 */
public class overlayModel {

    /**
     * Both fields are drawable resource ids. The thumbnail id goes to setImageResource in
     * OverlayAdpter.
     */
    private int thumb;
    private int frame;

    public overlayModel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    public int getFrame() {
        return frame;
    }
}
