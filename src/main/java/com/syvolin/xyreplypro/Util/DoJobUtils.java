package com.syvolin.xyreplypro.Util;

import com.syvolin.xyreplypro.App.MyApp;
import com.syvolin.xyreplypro.FloatView.FloatEnum;

/**
 * What the notification's and the floating panel's buttons do.
 */
public class DoJobUtils {

    public static void cikuMethod() {
        LayoutDialogUtil.showMenuLib();
    }

    public static void questionMethod() {
        LayoutDialogUtil.showMenuQuestion();
    }

    /**
     * The phrase menu again: its tap copies a phrase, its long press types it into the chat.
     */
    public static void replyMethod() {
        LayoutDialogUtil.showMenuLib();
    }

    /**
     * Closes the floating panel and stores the switch off.
     */
    public static void clickFloatView() {
        DataUtil.setShowReplyFloatView(MyApp.getContext(), false);
        FloatEnum.hide(FloatEnum.ViewLibrary);
    }
}
