package com.syvolin.xyreplypro.App.MyAD;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad is ever shown, and showAD answers
 * "not watched". Only a test's own call sets watched otherwise.
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();

    /**
     * The ad-free build flag: false, so the ad tips show and the daily OCR limit holds.
     */
    public static final boolean mIsGDT = false;
    /**
     * Extension of the backup files.
     */
    public static final String fileEnd = "kfzs";
    /**
     * Prefix of the app's own files outside its folder.
     */
    public static final String appFlag = "xyreplypro_";
    /**
     * Base address of the web pages; the system property "xyreply.host" sets it, this machine
     * without it.
     */
    public static final String HOST = System.getProperty("xyreply.host", "http://localhost");

    static boolean watched = false;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void showAD(Context context, boolean isReward, OnADFinishListener listener) {
        if (listener != null) listener.result(watched);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
