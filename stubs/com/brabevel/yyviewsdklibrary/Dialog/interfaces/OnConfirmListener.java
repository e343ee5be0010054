package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the yyviewsdk library's confirm callback.
 */
public interface OnConfirmListener {
    void onConfirm();
}
