package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library (not served by any registry): an ImageView that, once
 * enabled, zooms with two fingers between 1x and 4x.
 */
public class PhotoView extends ImageView {
    private boolean mEnabled;
    private float mScale = 1f;
    private final ScaleGestureDetector mDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    public void enable() {
        mEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) return super.onTouchEvent(event);
        return mDetector.onTouchEvent(event);
    }
}
