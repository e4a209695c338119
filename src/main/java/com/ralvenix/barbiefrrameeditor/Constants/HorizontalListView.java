/*
 * Builds one child per adapter item up front, lays them side by side as squares as wide as the
 * view is high, and shows them by scrolling the whole view. A GestureDetector turns drags into
 * scrolls, clamped by scrollWithin, and turns taps into item positions.
 */
package com.ralvenix.barbiefrrameeditor.Constants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The adapter's items in one row of squares as high as the view, which the user drags sideways;
 * a tap on an item calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final GestureDetector gestures;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event is what lets the detector receive the rest of the gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so a leftward drag gives a
                // positive value and reveals later items.
                scrollWithin(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With height 100, scrolled 250 and a tap at x 30, this gives (30 + 250) / 100 =
                // 2, the third item; a tap beyond the last item is dropped.
                int position = (int) (e.getX() + getScrollX()) / getHeight();
                if (position < getChildCount()) {
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adding in layout skips the per-view layout request, leaving the single requestLayout
            // below to lay out all items at once.
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        scrollWithin(position * getHeight());
    }

    /** Scrolls to x, kept between the first item and the last one's right edge. */
    private void scrollWithin(int x) {
        // Five items of height 100 in a 320-wide view give end 180; items that all fit give 0.
        int end = Math.max(0, getChildCount() * getHeight() - getWidth());
        scrollTo(Math.max(0, Math.min(end, x)), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = bottom - top;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
            getChildAt(i).layout(i * size, 0, (i + 1) * size, size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
