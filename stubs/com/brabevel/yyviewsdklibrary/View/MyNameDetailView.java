package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Stand-in for the yyviewsdk library's settings row (not served by any registry): a name, a
 * detail and, with android:checkable="true", a switch. In a layout, android:text is the name and
 * android:hint the detail. A tap on the row reports onItemClick, a tap on the switch onChecked.
 */
public class MyNameDetailView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.checkable};

    private final TextView mDetail;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        TextView name = new TextView(context);
        name.setText(a.getText(0));
        name.setTextColor(Color.parseColor("#212121"));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(a.getText(1));
        mDetail.setTextColor(Color.GRAY);
        addView(mDetail);
        mSwitch = new Switch(context);
        mSwitch.setVisibility(a.getBoolean(2, false) ? VISIBLE : GONE);
        addView(mSwitch);
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v);
            }
        });
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
