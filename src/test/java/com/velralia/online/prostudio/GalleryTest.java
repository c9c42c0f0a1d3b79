/*
 * Drives the photo viewer with synthetic touches. It opens the demo album, taps a photo and waits
 * for the bitmap. It then pinches and drags, reading the image matrix to check the zoom cap and
 * the pan.
 */
package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.velralia.online.prostudio.app.AppConfig;

import org.junit.Test;

public class GalleryTest extends StudioTest {
    /**
     * Returns one entry of the 3×3 image matrix, indexed by Matrix constants such as MSCALE_X or
     * MTRANS_X.
     */
    static float matrix(GalleryActivity gallery, int value) {
        float[] values = new float[9];
        gallery.iv.getImageMatrix().getValues(values);
        return values[value];
    }

    /**
     * Builds one MotionEvent with one pointer per x value, all at y 200, and dispatches it to the
     * image view.
     */
    static void touch(GalleryActivity gallery, long time, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        gallery.iv.dispatchTouchEvent(MotionEvent.obtain(0, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndZooms() {
        Demo_Display album = next(clickHome("Demo Album"));
        waitFor(() -> album.findViewById(R.id.imgNetwork) != null);
        album.findViewById(R.id.imgNetwork).performClick();
        GalleryActivity gallery = next(album);
        assertEquals(AppConfig.URL_Demo_IMAGE + "4_1.png", gallery.url);
        waitFor(() -> gallery.iv.getDrawable() != null);
        assertEquals(80, gallery.iv.getDrawable().getIntrinsicWidth());

        float fitted = matrix(gallery, Matrix.MSCALE_X);
        touch(gallery, 0, MotionEvent.ACTION_DOWN, 60);
        // The second finger goes down 200 pixels from the first; the action carries pointer index
        // 1 in its upper bits.
        touch(gallery, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260);
        // A spread zooms in up to four times the fitted size; a drag then moves the zoomed photo.
        for (int i = 1; i <= 12; i++) {
            // Each step moves the fingers 80 pixels further apart, from 200 up to 1160, which asks
            // for about 5.8 times the fitted size, so the clamp must hold it at exactly four.
            touch(gallery, 10 + 20 * i, MotionEvent.ACTION_MOVE, 60 - 40 * i, 260 + 40 * i);
        }
        assertEquals(fitted * 4, matrix(gallery, Matrix.MSCALE_X), 0.01);
        // Lifting the second finger ends the pinch and leaves one pointer for the drag.
        touch(gallery, 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -420, 740);
        float x = matrix(gallery, Matrix.MTRANS_X);
        // The last recorded x is the first pointer's -420 (60 - 40 × 12), so moving to -400 is a
        // 20-pixel drag to the right.
        touch(gallery, 320, MotionEvent.ACTION_MOVE, -400);
        assertEquals(x + 20, matrix(gallery, Matrix.MTRANS_X), 0.01);
    }
}
