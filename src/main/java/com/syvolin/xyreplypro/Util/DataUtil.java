/*
 * Stores the app's switches as booleans in one private preferences file, each reached through a
 * getter and setter pair with a fixed key. The two tip flags default to true, while the floating
 * panel and hide-from-recents switches default to false. Setters use commit, which writes
 * synchronously, so a getter called right afterwards sees the new value.
 */
package com.syvolin.xyreplypro.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices, in the preferences "DataUtil_1".
 */
public class DataUtil {
    /**
     * The last OCR text, handed from the tool menu to OcrResultActivity.
     */
    public static String OCRResult;

    private static SharedPreferences sp(Context context) {
        // The preferences are fetched anew on each call instead of being cached.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
    }

    /**
     * True (the default) while the phrase library's tip shows expanded.
     */
    public static boolean getFirstKnowCikuTip(Context context) {
        return sp(context).getBoolean("FirstKnowCikuTip", true);
    }

    public static void setFirstKnowCikuTip(Context context, boolean value) {
        sp(context).edit().putBoolean("FirstKnowCikuTip", value).commit();
    }

    /**
     * Defaults to true, like the phrase library's tip.
     */
    public static boolean getFirstKnowQuestionTip(Context context) {
        return sp(context).getBoolean("FirstKnowQuestionTip", true);
    }

    public static void setFirstKnowQuestionTip(Context context, boolean value) {
        sp(context).edit().putBoolean("FirstKnowQuestionTip", value).commit();
    }

    public static boolean getShowReplyFloatView(Context context) {
        // Defaults to false, so the floating panel starts switched off.
        return sp(context).getBoolean("ShowReplyFloatView", false);
    }

    public static void setShowReplyFloatView(Context context, boolean value) {
        sp(context).edit().putBoolean("ShowReplyFloatView", value).commit();
    }

    public static boolean getHideRecent(Context context) {
        // HomeUIActivity reads this on each create to set the recent-apps flag.
        return sp(context).getBoolean("HideRecent", false);
    }

    public static void setHideRecent(Context context, boolean value) {
        sp(context).edit().putBoolean("HideRecent", value).commit();
    }
}
