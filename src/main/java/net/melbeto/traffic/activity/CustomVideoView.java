/*
 * Lets a VideoView be dragged with one finger and resized with a pinch. onTouchEvent sets
 * videoZoomMode to drag on the first finger, to zoom on a second finger, and back to none when
 * that finger lifts. In drag mode, each move shifts the layout bounds by the raw delta. Every
 * event also reaches a ScaleGestureDetector, whose listener scales the surface and layout size
 * from the size taken when the pinch begins.
 */
package net.melbeto.traffic.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.VideoView;

import net.melbeto.traffic.lib.ConstCommon;

/**
 * Video view the user can drag with one finger and resize with a pinch. videoZoomMode holds the
 * gesture state: idle, dragging or pinching.
 */
public class CustomVideoView extends VideoView implements ConstCommon {

    private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor = 1.f;

    // idle, dragging with one finger, or pinch zoom
    int  videoZoomMode = VIDEOVIEW_MODE_NONE;
    /**
     * Raw screen position of the last touch; screen coordinates stay steady while the view itself
     * moves under the finger.
     */
    int lastX = 0;
    int lastY = 0;

    public CustomVideoView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Let the ScaleGestureDetector inspect all events.
        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                videoZoomMode = VIDEOVIEW_MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                videoZoomMode = VIDEOVIEW_MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                videoZoomMode = VIDEOVIEW_MODE_ZOOM;
                break;

            case MotionEvent.ACTION_MOVE:
                if (videoZoomMode == VIDEOVIEW_MODE_DRAG) {
                    // E.g. raw X going from 300 to 310 shifts both edges right by 10; lastX and
                    // lastY are then reset so the next move counts from here.
                    int dx = (int) ev.getRawX() - lastX;
                    int dy = (int) ev.getRawY() - lastY;
                    int left = getLeft() + dx;
                    int top = getTop() + dy;
                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;
                    this.layout(left, top, right, bottom);
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    invalidate();
                }
                break;
        }

        // Sees every action after the switch has run, and returning true keeps the rest of the
        // gesture coming to this view.
        mScaleDetector.onTouchEvent(ev);

        return true;

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {


            // Int compound assignment truncates each step, e.g. 800 times 1.05 gives 840 and 800
            // times 0.97 gives 776.
            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();

            // Only width is checked: under 600, both sides snap back to the view's current size.
            if(mW < 600) {
                mW = getWidth();
                mH = getHeight();
            }
            setFixedVideoSize(mW, mH);
            getLayoutParams().width = mW;
            getLayoutParams().height = mH;

            invalidate();

            return true;
        }

        /**
         * Each pinch starts from the view's current size.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mW = getWidth();
            mH = getHeight();

            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    public void setFixedVideoSize(int width, int height)
    {
        getHolder().setFixedSize(width,height);
    }

}
