/*
 * Shows a short toast through the Application context. It needs no Activity, but
 * BaseApplication.onCreate must have run first.
 */
package com.bridenia.lib.util;

import android.widget.Toast;

import com.bridenia.lib.base.BaseApplication;

public class ToastUtils {
    public static void showShort(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
