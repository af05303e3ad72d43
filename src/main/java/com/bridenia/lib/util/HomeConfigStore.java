/*
 * Stores the home template and the home URL as strings in the private "home_config" preferences.
 * Both read as "" until they are set.
 */
package com.bridenia.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 首页模板与首页地址的缓存 */
public class HomeConfigStore {
    private final SharedPreferences sp;

    private HomeConfigStore(Context context) {
        // Using the application context means the wrapper holds no reference to the activity that
        // was passed in.
        sp = context.getApplicationContext().getSharedPreferences("home_config", Context.MODE_PRIVATE);
    }

    public static HomeConfigStore getInstance(Context context) {
        // Returns a new wrapper on every call. All wrappers share one preferences file, so a value
        // written through one is read through any other.
        return new HomeConfigStore(context);
    }

    public String getHomeTemplate() {
        return sp.getString("home_template", "");
    }

    public void setHomeTemplate(String template) {
        // apply() writes asynchronously; the in-memory value is visible to reads at once.
        sp.edit().putString("home_template", template).apply();
    }

    public String getHomeUrlPage() {
        return sp.getString("home_url", "");
    }

    public void setHomeUrlPage(String url) {
        sp.edit().putString("home_url", url).apply();
    }
}
