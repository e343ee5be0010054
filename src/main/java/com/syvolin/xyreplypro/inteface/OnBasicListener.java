/*
 * Callback that reports whether an operation succeeded, with a message.
 */
package com.syvolin.xyreplypro.inteface;

public interface OnBasicListener {
    void result(boolean isSuccess, String msg);
}
