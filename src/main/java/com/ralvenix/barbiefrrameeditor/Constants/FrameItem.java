package com.ralvenix.barbiefrrameeditor.Constants;

/** A frame: the preview shown in the strip and the frame drawn over the photo. */
public class FrameItem {

    private final int thumbRes;
    private final int frameRes;

    /**
     * thumbRes is the drawable the strip shows. frameRes is kept for drawing over the photo.
     */
    public FrameItem(int thumbRes, int frameRes) {
        this.thumbRes = thumbRes;
        this.frameRes = frameRes;
    }

    public int getThumbRes() {
        return thumbRes;
    }

    public int getFrameRes() {
        return frameRes;
    }
}
