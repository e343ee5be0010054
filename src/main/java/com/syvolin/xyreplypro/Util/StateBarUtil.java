package com.syvolin.xyreplypro.Util;

import android.content.Context;
import android.view.View;

public class StateBarUtil {

    /**
     * Puts the status bar's height above the view's content, so the view can start under it.
     */
    public static void setPadding(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
