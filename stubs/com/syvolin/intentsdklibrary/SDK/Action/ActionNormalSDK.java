package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the intentsdk library's everyday actions (not served by any registry): the
 * clipboard, the notification shade and the system settings pages.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Collapses the notification shade after one of its buttons was used.
     */
    public void closeNotification(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void gotoAsSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        gotoAsSetting(context);
    }

    public void gotoFloatSetting(Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    public void gotoSelfSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    private void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
