package com.syvolin.xyreplypro.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long lastID;

    /**
     * The time in milliseconds, moved on where needed so that no two calls give the same ID.
     */
    public static synchronized String createID() {
        lastID = Math.max(System.currentTimeMillis(), lastID + 1);
        return String.valueOf(lastID);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today, e.g. "2026-12-17".
     */
    public static String getAlarmTimeDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
