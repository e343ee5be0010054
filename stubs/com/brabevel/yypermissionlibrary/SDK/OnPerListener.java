package com.brabevel.yypermissionlibrary.SDK;

/**
 * Stand-in for the yypermission library's callback.
 */
public interface OnPerListener {
    void result(boolean isSuccess, String details);
}
