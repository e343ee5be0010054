package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the yyfloatview library's window (not served by any registry): one overlay window
 * holding the caller's view. A Slid window can be dragged (reported through OnMoveListener when
 * let go) and tapped (OnViewClickListener); a NoTouch window lets every touch through.
 */
public class YYFloatView extends FrameLayout {

    public enum FloatType {
        Slid, NoTouch
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    private final String mTag;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final OnViewClickListener mOnViewClickListener;
    private final OnMoveListener mOnMoveListener;
    private final int mShowDuration;
    private final int mSlop;
    private View mView;
    private float mDownX, mDownY;
    private int mDownParamX, mDownParamY;
    private boolean mMoved;

    YYFloatView(Context context, YYFloatViewSDK.Builder b) {
        super(context);
        mTag = b.tag;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mOnViewClickListener = b.onViewClickListener;
        mOnMoveListener = b.onMoveListener;
        mShowDuration = b.showDuration;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | (b.floatType == FloatType.NoTouch ? WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : 0);
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = b.width > 0 ? b.width : WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = b.height > 0 ? b.height : WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.x = b.startX;
        mParams.y = b.startY;
        setView(b.view);
        if (b.centerX != 0 || b.centerY != 0) center(b.centerX, b.centerY);
    }

    void setView(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        removeAllViews();
        mView = view;
        addView(view);
    }

    View getView() {
        return mView;
    }

    void center(int x, int y) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mParams.x = x - getMeasuredWidth() / 2;
        mParams.y = y - getMeasuredHeight() / 2;
    }

    /**
     * Without the overlay permission Android refuses the window; it then stays unseen.
     */
    void show() {
        try {
            if (getParent() == null) mWindowManager.addView(this, mParams);
            else mWindowManager.updateViewLayout(this, mParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (mShowDuration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, mShowDuration);
        }
    }

    void hide() {
        if (getParent() != null) mWindowManager.removeView(this);
    }

    /**
     * Takes the touch from the view's own buttons once it has become a drag; a tap stays theirs.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_UP) onTouchEvent(ev);
        return mMoved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDownParamX = mParams.x;
                mDownParamY = mParams.y;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX, dy = ev.getRawY() - mDownY;
                if (mMoved || Math.abs(dx) > mSlop || Math.abs(dy) > mSlop) {
                    mMoved = true;
                    mParams.x = mDownParamX + (int) dx;
                    mParams.y = mDownParamY + (int) dy;
                    if (getParent() != null) mWindowManager.updateViewLayout(this, mParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    if (mOnMoveListener != null) mOnMoveListener.onMove(mParams.x, mParams.y);
                } else if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(mTag, mView);
                }
                break;
        }
        return true;
    }
}
