package com.ralvenix.barbiefrrameeditor.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/** A sticker that shows text, with the border, controls, dragging and tap of StickerView. */
public class TextSticker extends StickerView {

    public TextSticker(Context context, StickerListener listener) {
        super(context, listener, new TextView(context));
        // Starts at 32 scaled pixels, while resizing later works in raw pixels.
        text().setTextSize(32);
    }

    public void setText(String text) {
        text().setText(text);
    }

    public void setColor(int color) {
        text().setTextColor(color);
    }

    /** Sets the font from its path in the assets. */
    public void setFont(String fontPath) {
        // fontPath is a path inside the assets, such as fonts/Name.ttf.
        text().setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }

    /** Text grows and shrinks by its size, and its box follows. */
    @Override
    protected void resizeContent(float scale) {
        // Scales the current pixel size, so 64 at 1.5 gives 96. The MIN_SIZE floor for image boxes
        // does not apply here.
        text().setTextSize(TypedValue.COMPLEX_UNIT_PX, text().getTextSize() * scale);
    }

    private TextView text() {
        return (TextView) content;
    }
}
