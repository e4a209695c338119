package com.ralvenix.barbiefrrameeditor.sticker;

import android.view.View;

/** Hears a tap on a sticker: the sticker and its place among its parent's children. */
public interface StickerListener {

    /**
     * pos is the sticker's index among its parent's children when tapped.
     */
    void onStickerClicked(View v, int pos);
}
