package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the lmiot title bar library (not served by any registry): a back button, a title
 * and an optional menu word in one row. In a layout, android:text is the title, android:hint the
 * menu word (no menu without it) and android:contentDescription the back word ("<" without it).
 */
public class LmiotTitleBar extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.contentDescription};

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence back = a.getText(2);
        mBack = item(TextUtils.isEmpty(back) ? "<" : back, 0);
        mTitle = item(a.getText(0), 1);
        mMenu = item(a.getText(1), 0);
        a.recycle();
        mTitle.setGravity(Gravity.CENTER);
        mMenu.setVisibility(TextUtils.isEmpty(mMenu.getText()) ? GONE : VISIBLE);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    private TextView item(CharSequence text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(17);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
