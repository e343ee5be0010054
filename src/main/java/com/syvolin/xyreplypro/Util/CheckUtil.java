/*
 * Checks for the permissions the app depends on: drawing over other apps, MIUI's background-start
 * app-op, and whether notifications are on. A last method opens the overlay permission screen
 * through the intent library's action SDK.
 */
package com.syvolin.xyreplypro.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;

public class CheckUtil {
    /**
     * MIUI's own app-op for showing screens from the background.
     */
    private static final int OP_XIAOMI_BACKGROUND_START = 10021;

    /**
     * True when the app may draw over other apps.
     */
    public static boolean checkOp(Context context) {
        // Before Android 6.0 the overlay permission is granted at install, so there is nothing to
        // check at runtime.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * True when MIUI lets the app show screens from the background.
     */
    public static boolean checkXiaoMiOP(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow taking an int op code is not public API, so it is called by
            // reflection. On a phone where the call fails, the catch returns false.
            int mode = (int) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, OP_XIAOMI_BACKGROUND_START, Process.myUid(), context.getPackageName());
            // Any other mode, including the default mode, counts as refused.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkNotic(Context context) {
        // Reads the system's notification switch for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoFloatPermissionSetting(Context context) {
        ActionNormalSDK.getInstance().gotoFloatSetting(context);
    }
}
