package com.syvolin.xyreplypro.Util;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.syvolin.xyreplypro.App.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImgUtil {

    /**
     * Writes the bitmap to file, as PNG for a ".png" name and JPEG otherwise, and returns its path.
     */
    public static String saveBitmapToFile(Bitmap bitmap, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Tells the media scanner of a note's picture, so the chat app can pick it; nothing for none.
     */
    public static void noticSystem(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{imgPath}, null, null);
        }
    }
}
