package com.ralvenix.barbiefrrameeditor.Constants;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Moves an ImageView's picture with one finger and pinch-zooms it with two, through the view's
 * image matrix. The first touch takes over the matrix the scale type gave, so nothing jumps. A tap
 * that neither moves nor zooms is a tap on the canvas under the picture.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private final Matrix startMatrix = new Matrix();
    private final Matrix matrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private boolean zooming;
    private boolean tap;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Copying the matrix the scale type drew with before switching to MATRIX keeps the
                // picture where it was. Later gestures all change this matrix.
                startMatrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(startMatrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                tap = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each gesture starts from the current matrix, so a zoom builds on the drag before
                // it.
                startMatrix.set(view.getImageMatrix());
                startDistance = distance(event);
                // The zoom centre stays at the fingers' first midpoint for the whole pinch.
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                zooming = true;
                tap = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                // Without a fresh start point, the drag would jump by the gap between the two
                // fingers.
                startMatrix.set(view.getImageMatrix());
                start.set(event.getX(staying), event.getY(staying));
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves the touch slop, this gesture can't become a tap again.
                tap = tap && Math.hypot(event.getX() - start.x, event.getY() - start.y)
                        < ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Each move is applied to the start matrix, not the last one, so no step counts
                // twice.
                matrix.set(startMatrix);
                if (zooming) {
                    // Fingers twice as far apart as at first give a scale of 2.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                } else {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
                // The tap goes to the parent view, which takes it as a tap on the canvas.
                if (tap) {
                    ((View) v.getParent()).performClick();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
