package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in for the intentsdk library's accessibility service: it only keeps itself reachable for
 * ActionAsSDK while Android runs it.
 */
public class ActionAsService extends AccessibilityService {
    static ActionAsService service;

    @Override
    protected void onServiceConnected() {
        service = this;
    }

    @Override
    public boolean onUnbind(android.content.Intent intent) {
        service = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
