/*
 * Shared string cache on the private "sp_cache" preferences, with lists stored as Gson JSON.
 * UserPrefs builds on it.
 */
package com.bridenia.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridenia.lib.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** 键值缓存, 列表以 JSON 保存 */
public class SpCache {
    private static final SpCache INSTANCE = new SpCache();
    private final Gson gson = new Gson();

    public static SpCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Resolved on every call through BaseApplication, so it works only after the Application's
        // onCreate has run.
        return BaseApplication.getInstance().getSharedPreferences("sp_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "".
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public <T> List<T> getList(String key, Class<T> type) {
        // A key that was never set gives a new empty list, not null.
        List<T> list = gson.fromJson(getString(key), TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public void putList(String key, List<?> list) {
        // Lists are written as a JSON array and read back element by element as the given class,
        // so the element type must round-trip through Gson.
        put(key, gson.toJson(list));
    }
}
