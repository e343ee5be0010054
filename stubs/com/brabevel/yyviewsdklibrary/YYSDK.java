package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

/**
 * Stand-in for the yyviewsdk library's dialogs (not served by any registry): a full-screen image
 * and a two-button prompt, built from plain framework dialogs.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * Shows the picture at path over the whole screen; a tap closes it. The clicked view is where
     * the picture came from and stays as it is.
     */
    public void showBigImg(Context context, ImageView from, String path, boolean cancelable) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setImageBitmap(BitmapFactory.decodeFile(path));
        big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(big);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Two-button prompt; sure reports onConfirm, cancel reports onCancel. Without an activity it
     * shows as an overlay window.
     */
    public void showSure(Context context, String title, String msg, String cancel, String sure, boolean cancelable, boolean isSystem, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onCancelListener != null) onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onConfirmListener != null) onConfirmListener.onConfirm();
                    }
                })
                .create();
        if (isSystem && !(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }
}
