package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the yyviewsdk library's cancel callback.
 */
public interface OnCancelListener {
    void onCancel();
}
