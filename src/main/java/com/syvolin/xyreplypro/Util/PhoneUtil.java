package com.syvolin.xyreplypro.Util;

import android.os.Build;

import com.syvolin.xyreplypro.App.MyApp;

public class PhoneUtil {

    /**
     * The versionName of the manifest, or "" when it can't be read.
     */
    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The maker in lower case, e.g. "xiaomi".
     */
    public static String getPhoneCompany() {
        return Build.MANUFACTURER.toLowerCase();
    }
}
