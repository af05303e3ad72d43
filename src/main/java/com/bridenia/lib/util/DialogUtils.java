/*
 * Starts a MaterialDialog builder with the given text and confirm and cancel buttons. Callers
 * still attach handlers and call show().
 */
package com.bridenia.lib.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    public static MaterialDialog.Builder showBasicDialog(Context context, String content) {
        return new MaterialDialog.Builder(context).content(content).positiveText("确定").negativeText("取消");
    }
}
