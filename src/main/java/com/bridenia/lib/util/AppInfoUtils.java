/*
 * Reads the app's own package data: a string from the manifest meta-data, and the version code.
 */
package com.bridenia.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bridenia.lib.base.BaseApplication;

public class AppInfoUtils {
    /** The manifest meta-data value, "" when absent. */
    public static String getMetaDataFromApp(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString(key, "") also returns "" when the key holds a value that is not a string.
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode() {
        // Uses the static Application, so calling this before BaseApplication.onCreate fails on a
        // null context.
        Context context = BaseApplication.getInstance();
        try {
            // versionCode is the integer build number. A failed lookup returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
