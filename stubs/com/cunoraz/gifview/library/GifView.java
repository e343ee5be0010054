package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the gifview library (not served by any registry): shows a GIF resource, and plays
 * it where Android can decode it as an animation (API 28 and on).
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int id) {
        setImageResource(id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), id));
                if (gif instanceof AnimatedImageDrawable) {
                    setImageDrawable(gif);
                    ((AnimatedImageDrawable) gif).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
