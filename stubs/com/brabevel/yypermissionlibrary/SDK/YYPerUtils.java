package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * Stand-in for the yypermission library (not served by any registry). It is handed no activity to
 * ask from, so it reports whether the permission is granted (in the system's app settings, which
 * PermissionActivity opens).
 */
public class YYPerUtils {

    public static void sd(OnPerListener listener) {
        check(listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void camera(OnPerListener listener) {
        check(listener, Manifest.permission.CAMERA);
    }

    /**
     * True when external storage is there and may be written.
     */
    public static boolean hasSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void check(OnPerListener listener, String permission) {
        boolean granted = granted(permission);
        listener.result(granted, granted ? "granted" : "denied: " + permission);
    }

    private static boolean granted(String permission) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
