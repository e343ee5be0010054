/*
 * Forwards debug messages to Log.d only when DebugUtli reports a debug build.
 */
package com.syvolin.xyreplypro.Util;

import android.util.Log;

import com.syvolin.xyreplypro.App.MyApp;

public final class LogUtil {

    public static void d(String tag, String text) {
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            Log.d(tag, text);
        }
    }

}
