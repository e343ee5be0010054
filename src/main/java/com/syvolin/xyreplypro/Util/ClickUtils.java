package com.syvolin.xyreplypro.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {

    /**
     * A short buzz as feedback for a tap.
     */
    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(30);
    }
}
