/*
 * Checks frames and stickers on the canvas. The frame button shows and hides the frame strip, and
 * a tapped frame is set on iv_frm. Tapping a sticker item adds a StickerView as the canvasʼs last
 * child. Children 1 and 2 of a StickerView are its controls: they show only on the sticker tapped
 * last, and a tap on empty canvas hides them. Dragging the content moves the sticker, dragging
 * child 2 widens it, and clicking child 1 removes it.
 */
package com.ralvenix.barbiefrrameeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvenix.barbiefrrameeditor.Constants.HorizontalListView;
import com.ralvenix.barbiefrrameeditor.sticker.StickerView;

import org.junit.Test;

/** Frames and stickers on the canvas. */
public class StickerTest extends EditorBase {

    @Test
    public void frameStripTogglesAndTappedFrameCoversPhoto() {
        view(R.id.llFrame).performClick();
        HorizontalListView frames = view(R.id.grid_Frame);
        assertTrue(frames.isShown());
        // Items are 72 wide, so x = 2.5·72 = 180 is the centre of the third item, index 2, which
        // is frame3.
        tap(frames, 2.5f * 72, 36);
        ImageView frame = view(R.id.iv_frm);
        assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        view(R.id.llFrame).performClick();
        assertFalse(frames.isShown());
    }

    @Test
    public void stripScrollsToItsLastSticker() {
        StickerView last = addSticker(58);
        // Position 58 gives s59: drawable names count from 1.
        assertEquals(R.drawable.s59, shadowOf(((ImageView) last.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlyTappedStickerShowsControlsAndCanvasTapHidesAll() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        tap(first.getChildAt(0), 10, 10);
        assertTrue(controlsShown(first));
        assertFalse(controlsShown(second));
        tap(second.getChildAt(0), 10, 10);
        assertFalse(controlsShown(first));
        assertTrue(controlsShown(second));
        // A point with no sticker under it hides every stickerʼs controls.
        tap(view(R.id.main_frm), 300, 200);
        assertFalse(controlsShown(second));
    }

    @Test
    public void stickerMovesResizesAndDeletes() {
        StickerView sticker = addSticker(0);
        View content = sticker.getChildAt(0);
        // The sticker starts at the origin and follows the drag offset: (40 − 10, 30 − 10) = (30,
        // 20).
        drag(content, 10, 10, 40, 30);
        assertEquals(30, sticker.getX(), 0.01);
        assertEquals(20, sticker.getY(), 0.01);
        int width = content.getWidth();
        // Dragging child 2 right by half the content width scales the content by one half.
        drag(sticker.getChildAt(2), 5, 5, 5 + width / 2f, 5);
        // Lets the resize layout pass run before the width is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Integer math: a width of 100 becomes 100 · 3 / 2 = 150.
        assertEquals(width * 3 / 2, content.getWidth());
        // Child 1 deletes the sticker, so the canvas no longer holds it.
        sticker.getChildAt(1).performClick();
        assertEquals(-1, ((ViewGroup) view(R.id.main_frm)).indexOfChild(sticker));
    }

    /** Opens the sticker strip, scrolls to the sticker at the position and taps it. */
    private StickerView addSticker(int position) {
        HorizontalListView stickers = view(R.id.grid_Sticker);
        // Clicks the sticker button only while the strip is hidden, so a second sticker reuses the
        // open strip.
        if (!stickers.isShown()) {
            view(R.id.llSticker).performClick();
        }
        int item = 72;
        // Drags leftward from the right edge by position · 72 to scroll the item into reach;
        // position 58 asks for 4176.
        drag(stickers, stickers.getWidth() - 1, 5, stickers.getWidth() - 1 - position * item, 5);
        // Converts the item centre to view coordinates using the scroll actually reached: position
        // 1 with no scroll gives 72 + 36 = 108.
        tap(stickers, position * item - stickers.getScrollX() + item / 2f, item / 2f);
        ViewGroup canvas = view(R.id.main_frm);
        return (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * Controls count as shown only when both the child 1 and child 2 controls are visible.
     */
    private static boolean controlsShown(StickerView sticker) {
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE
                && sticker.getChildAt(2).getVisibility() == View.VISIBLE;
    }
}
