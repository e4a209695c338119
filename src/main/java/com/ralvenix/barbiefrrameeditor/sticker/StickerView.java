/*
 * Holds a content view, an ImageView or TextSticker's TextView, with a delete control and a resize
 * handle on opposite corners. Touches on the content go to move, which drags the whole sticker or
 * reports a tap; touches on the handle go to resize, which scales the content through
 * resizeContent. Both record the raw screen x in the shared lastX.
 */
package com.ralvenix.barbiefrrameeditor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvenix.barbiefrrameeditor.R;

/**
 * A sticker on the canvas: its content in a border, a delete control at the top left that removes
 * the sticker and a handle at the bottom right that resizes it. Dragging the content moves the
 * sticker; a tap tells the listener.
 */
public class StickerView extends FrameLayout {

    /**
     * Controls are 40 px squares, and the content's margin of half that centres each control on a
     * corner of the content.
     */
    private static final int CONTROL_SIZE = 40;
    /**
     * An image's box never shrinks below 80 px on either side, twice the size of a control.
     */
    private static final int MIN_SIZE = 2 * CONTROL_SIZE;

    protected final View content;
    private final StickerListener listener;
    private final GradientDrawable border = new GradientDrawable();
    private final ImageView deleteControl;
    private final ImageView resizeHandle;
    /**
     * downX and downY hold where a touch began, to tell a tap from a drag; lastX and lastY hold
     * the previous event, to turn each move into a delta.
     */
    private float downX, downY, lastX, lastY;

    public StickerView(Context context, StickerListener listener) {
        this(context, listener, new ImageView(context));
    }

    protected StickerView(Context context, StickerListener listener, View content) {
        super(context);
        this.listener = listener;
        this.content = content;
        border.setStroke(3, Color.WHITE);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(CONTROL_SIZE / 2, CONTROL_SIZE / 2, CONTROL_SIZE / 2, CONTROL_SIZE / 2);
        addView(content, params);
        deleteControl = addControl(R.drawable.sticker_delete, Gravity.TOP | Gravity.START);
        resizeHandle = addControl(R.drawable.sticker_resize, Gravity.BOTTOM | Gravity.END);
        setControlItemsHidden(false);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return move(event);
            }
        });
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return resize(event);
            }
        });
    }

    public void setStickerResource(int resId) {
        ((ImageView) content).setImageResource(resId);
    }

    /** Hides or shows the border and the controls; hidden, they leave the sticker where it is. */
    public void setControlItemsHidden(boolean hidden) {
        deleteControl.setVisibility(hidden ? INVISIBLE : VISIBLE);
        resizeHandle.setVisibility(hidden ? INVISIBLE : VISIBLE);
        content.setBackground(hidden ? null : border);
    }

    /** Scales the content by the factor: an image's box here, a text's size in TextSticker. */
    protected void resizeContent(float scale) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A 200 by 100 image at scale 1.25 becomes 250 by 125; at scale 0.3 it would be 60 by 30,
        // raised to 80 by 80.
        params.width = Math.max(MIN_SIZE, Math.round(content.getWidth() * scale));
        params.height = Math.max(MIN_SIZE, Math.round(content.getHeight() * scale));
        content.setLayoutParams(params);
    }

    private ImageView addControl(int resId, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(resId);
        addView(control, new LayoutParams(CONTROL_SIZE, CONTROL_SIZE, gravity));
        return control;
    }

    private boolean move(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the sticker moves under the finger, so
                // positions relative to the view would shift along with it.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A finger that ends within touch slop of its down point counts as a tap, however
                // far it wandered in between.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < slop) {
                    listener.onStickerClicked(this, ((ViewGroup) getParent()).indexOfChild(this));
                    performClick();
                }
                break;
        }
        // These are updated on every event, including down, so the first move measures from the
        // down point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private boolean resize(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Width grows by the finger's horizontal travel: a 200-wide content dragged 50 px
            // right gives scale (200 + 50) / 200 = 1.25, applied to both sides.
            resizeContent((content.getWidth() + event.getRawX() - lastX) / content.getWidth());
        }
        // lastX is shared with move; because down also sets it here, each resize drag starts fresh
        // from the handle.
        lastX = event.getRawX();
        return true;
    }
}
