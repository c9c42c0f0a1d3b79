/*
 * Draws through its own Matrix. fit sets a uniform scale that shows the whole image. Pinch
 * gestures multiply that scale while the zoom field tracks the ratio to the fitted size.
 * Single-finger moves pan only when zoomed in. Every change goes through keepInView, which shifts
 * the matrix and applies it. Fitting runs again whenever the bitmap or the view size changes,
 * which resets zoom to 1.
 */
package com.velralia.online.prostudio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view, zooms it with two fingers between that fitted size
 * and MAX_ZOOM times it, and drags it while zoomed in.
 */
public class TouchImageView extends ImageView {
    static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    // The zoom beside the fitted size: 1 is fitted.
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with setImageMatrix instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    // No photo yet: nothing to zoom.
                    return false;
                }
                // Clamps each step so zoom stays between 1 and MAX_ZOOM. For example, at zoom 3 a
                // gesture factor of 2 is cut to 4/3, landing exactly on 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                // Scaling about the fingers' focus keeps the point under them in place; keepInView
                // may shift it afterwards.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Before layout the view has zero size, which would give a scale of 0; onSizeChanged calls
        // fit again once the view has a size.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: an 80×60 image in a 400×600 view gives min(5, 10) = 5, so the image fills the
        // width.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(s, s);
        zoom = 1f;
        keepInView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pinches take priority: a move during a scale gesture, or at the fitted zoom, does not
        // pan.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && zoom > 1f) {
            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            keepInView();
        }
        // Updated on every event, including down and pointer-up, so a drag starts from the
        // finger's current position and does not jump.
        last.set(event.getX(), event.getY());
        return true;
    }

    /**
     * Centres the image along a side where it is smaller than the view, else leaves no gap at
     * that side's edges.
     */
    private void keepInView() {
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Example: an 800-wide image starting at 50 in a 400-wide view returns -50, pulling its left
     * edge back to 0. A 300-wide image at 0 gets 50, which centres it.
     */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : Math.max(0, size - end);
    }
}
