package com.orhanobut.logger;

import android.util.Log;

/**
 * Stand-in for the orhanobut logger (not served by any registry): debug lines to logcat.
 */
public class Logger {
    public static void d(Object message) {
        Log.d("PRETTY_LOGGER", String.valueOf(message));
    }
}
