package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the yyfloatview library (not served by any registry): builds YYFloatView windows
 * and shows, moves, swaps and removes them by tag.
 */
public class YYFloatViewSDK {
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    private YYFloatViewSDK() {
    }

    private final Map<String, YYFloatView> mViews = new HashMap<>();

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    /**
     * The caller's view shown under tag, or null when no window was built for it.
     */
    public View getView(String tag) {
        YYFloatView floatView = mViews.get(tag);
        return floatView == null ? null : floatView.getView();
    }

    public void show(String tag) {
        YYFloatView floatView = mViews.get(tag);
        if (floatView != null) floatView.show();
    }

    public void hide(String tag) {
        YYFloatView floatView = mViews.get(tag);
        if (floatView != null) floatView.hide();
    }

    public void showCenter(String tag, int x, int y) {
        YYFloatView floatView = mViews.get(tag);
        if (floatView != null) {
            floatView.center(x, y);
            floatView.show();
        }
    }

    public void updateView(String tag, View view) {
        YYFloatView floatView = mViews.get(tag);
        if (floatView != null) floatView.setView(view);
    }

    public void destroy(String tag) {
        YYFloatView floatView = mViews.remove(tag);
        if (floatView != null) floatView.hide();
    }

    public class Builder {
        private final Context context;
        String tag;
        int startX, startY, centerX, centerY, width, height;
        int showDuration = -1;
        YYFloatView.FloatType floatType = YYFloatView.FloatType.NoTouch;
        View view;
        YYFloatView.OnMoveListener onMoveListener;
        YYFloatView.OnViewClickListener onViewClickListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setStartX(int startX) {
            this.startX = startX;
            return this;
        }

        public Builder setStartY(int startY) {
            this.startY = startY;
            return this;
        }

        public Builder setCenterX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        public Builder setCenterY(int centerY) {
            this.centerY = centerY;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType floatType) {
            this.floatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setShowDuration(int showDuration) {
            this.showDuration = showDuration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
            this.onMoveListener = onMoveListener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
            this.onViewClickListener = onViewClickListener;
            return this;
        }

        /**
         * Builds the window, keeps it under its tag and shows it.
         */
        public void build() {
            YYFloatView floatView = new YYFloatView(context, this);
            mViews.put(tag, floatView);
            floatView.show();
        }
    }
}
