package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Stand-in for the yyscreencut library (not served by any registry). Capturing the screen is a
 * device's work, so the frame is the image file named by the system property "yyscreencut.frame";
 * without one every cut fails (result false).
 */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    /**
     * Cuts rect out of the frame; a null rect takes the whole frame.
     */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap frame = frame();
        if (frame != null && rect != null) {
            frame = Bitmap.createBitmap(frame, rect.left, rect.top, rect.width(), rect.height());
        }
        listener.result(frame != null, frame);
    }

    public void cutFull(Context context, OnCutListener listener) {
        Bitmap frame = frame();
        listener.result(frame != null, frame);
    }

    private static Bitmap frame() {
        String path = System.getProperty("yyscreencut.frame");
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public interface OnCutListener {
        void result(boolean isOk, Bitmap bitmap);
    }
}
