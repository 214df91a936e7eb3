/*
 * Drives CustomVideoView with synthetic touch events: one finger should move it by the finger's
 * travel, and two fingers should scale it while ending the drag. Each test builds a fresh 800 by
 * 450 view, laid out at the origin inside a FrameLayout of a started activity.
 */
package net.melbeto.traffic.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomVideoViewTest {

    private static CustomVideoView videoView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        CustomVideoView view = new CustomVideoView(activity);
        parent.addView(view, new FrameLayout.LayoutParams(800, 450));
        // Calling layout() sets left 0 and right 800 directly, so the drag checks start from known
        // edges.
        view.layout(0, 0, 800, 450);
        return view;
    }

    /**
     * Builds one event whose pointers have ids 0, 1 and so on at the given x values, all at y 200,
     * so only horizontal movement varies.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesTheView() {
        CustomVideoView view = videoView();
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 170));
        // Finger travel is 170 − 100 = 70, so both edges shift by 70 and the width stays 800.
        assertEquals(70, view.getLeft());
        assertEquals(870, view.getRight());
    }

    @Test
    public void twoFingersResizeTheViewAndStopDragging() {
        CustomVideoView view = videoView();
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        // The second finger goes down as pointer index 1, starting a spread of 500 − 300 = 200.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 500));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 600));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 700));
        // The spreads go 200, 400, 600. 1200 × 675 is 1.5 times 800 × 450, the ratio of the last
        // spread (600) to the one before it (400). Left stays 0 even though the first finger moved
        // from 300 to 100.
        assertEquals(1200, view.getLayoutParams().width);
        assertEquals(675, view.getLayoutParams().height);
        assertEquals(0, view.getLeft());
    }
}
