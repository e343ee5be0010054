/*
 * A GridView whose measured height covers every row instead of a scrollable window, by swapping
 * the height spec before the normal grid measurement.
 */
package com.syvolin.xyreplypro.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public MyGridView(Context context) {

        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }



    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Let the grid take its full height so all rows show inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // The shift keeps the size within the 30 bits a MeasureSpec has for size, since its top
        // two bits carry the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
