package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for the intentsdk library's accessibility actions (not served by any registry). It
 * types through ActionAsService, which only Android itself starts once the user turns it on.
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    /**
     * True when the user has turned on this app's ActionAsService.
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = context.getPackageName() + "/" + ActionAsService.class.getName();
        return enabled != null && enabled.toLowerCase().contains(service.toLowerCase());
    }

    /**
     * Nothing to prepare here: the system binds the service by itself.
     */
    public void init(Context context) {
    }

    /**
     * Types text into the focused input field of the window in front.
     */
    public void inputTextByForm01(String text) {
        ActionAsService service = ActionAsService.service;
        AccessibilityNodeInfo root = service == null ? null : service.getRootInActiveWindow();
        AccessibilityNodeInfo field = root == null ? null : root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        if (field != null) {
            Bundle args = new Bundle();
            args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
            field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
        }
    }
}
