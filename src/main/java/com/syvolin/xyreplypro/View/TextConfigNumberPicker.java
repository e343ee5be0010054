/*
 * A NumberPicker that restyles its text field as children are attached: every addView overload
 * forwards to the superclass and then hands the child to updateView, which sets size 18 and the
 * #333333 colour on EditText children.
 */
package com.syvolin.xyreplypro.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class TextConfigNumberPicker extends NumberPicker {



	public TextConfigNumberPicker(Context context) {
		super(context);
	}

	public TextConfigNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextConfigNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The superclass attaches the child first, so updateView changes a view already in the picker;
	 * overriding all three overloads makes the styling independent of which one adds the field.
	 */
	@Override
	public void addView(View child) {
		super.addView(child);
		updateView(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		updateView(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		updateView(child);
	}

	/**
	 * Only EditText children, the number field, get the text setup; other children are left as
	 * they are.
	 */
	private void updateView(View view) {
		if (view instanceof EditText) {
			((EditText) view).setTextSize(18);
			((EditText) view).setTextColor(Color.parseColor("#333333"));
		}
	}
}
