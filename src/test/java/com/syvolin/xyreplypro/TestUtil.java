package com.syvolin.xyreplypro;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.syvolin.xyreplypro.APPUI.HomeUIActivity;
import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.Util.EditDialogUtil;
import com.syvolin.xyreplypro.Util.LayoutDialogUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests do as a user: start the app, tap, type into the dialog in front, read the
 * clipboard.
 */
public class TestUtil {

    /**
     * Starts the app as its launcher does, for a user who has allowed it to draw over other apps.
     * The dialog helpers forget dialogs of an earlier test, as a new process would.
     */
    public static ActivityController<HomeUIActivity> startApp() {
        ShadowSettings.setCanDrawOverlays(true);
        ReflectionHelpers.setField(EditDialogUtil.getInstance(), "mDialog", null);
        ReflectionHelpers.setStaticField(LayoutDialogUtil.class, "dialog", null);
        return Robolectric.buildActivity(HomeUIActivity.class).setup();
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    public static void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
