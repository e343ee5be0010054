package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * Stand-in for the yyviewsdk library's title bar (not served by any registry): the same bar as
 * the LmiotTitleBar stand-in, under the listener name this library gives it.
 */
public class TitleBarView extends LmiotTitleBar {

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onItemClickListener extends LmiotTitleBar.onItemClickListener {
    }
}
