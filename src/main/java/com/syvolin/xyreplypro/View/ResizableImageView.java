/*
 * An ImageView that fills the given width and sets its height from the drawable's aspect ratio,
 * and measures like a plain ImageView when it has no drawable.
 */
package com.syvolin.xyreplypro.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {


	public ResizableImageView(Context context) {
		super(context);
	}

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Get the Drawable
		Drawable d = getDrawable();
		if (d != null) {
			// Retrieve the dimensions of the view
			int w = MeasureSpec.getSize(widthMeasureSpec);
			// Set the height proportionately
			int h = (int)Math.ceil((float) w * d.getIntrinsicHeight()
					/ d.getIntrinsicWidth());
			// Width is taken from the spec size whatever its mode; for a width of 300 and a
			// 200x100 drawable, height is ceil(300*100/200) = 150.
			setMeasuredDimension(w, h);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
