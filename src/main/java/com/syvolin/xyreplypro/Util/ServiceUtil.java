/*
 * Checks whether a named accessibility service is enabled by reading secure settings: the global
 * accessibility switch must be 1, then the colon-separated list of enabled services is scanned for
 * a match.
 */
package com.syvolin.xyreplypro.Util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class ServiceUtil {
    private static final String TAG = "ServiceUtil";

    // 判断指定的无障碍服务是否已开启
    public static boolean isServiceOpen(Context context, String serviceName) {
        try {
            // getInt without a default throws when the setting is missing, and the catch then
            // yields false.
            int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(),  Settings.Secure.ACCESSIBILITY_ENABLED);//无障碍是否开启
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');//冒号分割集合

            if (accessibilityEnabled == 1) { //无障碍是否开启
                String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);//获取所有开启的服务
                if (settingValue != null) {
                    colonSplitter.setString(settingValue);//给与初始值
                    while (colonSplitter.hasNext()) {//如果有下一个
                        String name = colonSplitter.next();// 获取下一个服务
                        Logger.d(name);
                        // Entries are compared whole and ignoring case, so serviceName has to be
                        // the full component string as stored, such as package/class.
                        if (name.equalsIgnoreCase(serviceName))
                            return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a match returns true.
        return false;
    }




}
