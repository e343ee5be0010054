package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the toast helper of the yyviewsdk library (not served by any registry): shows the
 * text as a plain Toast on the running application.
 */
public class ToastUtil {

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The library is never handed a context, so it asks the framework for the running application.
     */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
