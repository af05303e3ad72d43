/*
 * Stores the running Application in a static field during onCreate so that utilities can reach a
 * Context without being passed one. getInstance returns null before that point.
 */
package com.bridenia.lib.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }
}
