/*
 * Maps the frame items to their preview drawables, one for one and in order, and hands that list
 * to StickerAdapter, so strip position n shows item n's preview.
 */
package com.ralvenix.barbiefrrameeditor.Constants;

import android.content.Context;

import java.util.ArrayList;

/** Shows each frame's preview, in the order of the items. */
public class FrameAdapter extends StickerAdapter {

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, previews(items));
    }

    private static ArrayList<Integer> previews(ArrayList<FrameItem> items) {
        ArrayList<Integer> previews = new ArrayList<>();
        for (FrameItem item : items) {
            previews.add(item.getThumbRes());
        }
        return previews;
    }
}
