/*
 * Stores the logged-in user's token, phone and nickname under fixed keys in SpCache. Getters
 * return "" for unset values, and the nickname has only a setter.
 */
package com.bridenia.lib.util;

/** 登录用户的 token、手机号与昵称 */
public class UserPrefs {
    private static final UserPrefs INSTANCE = new UserPrefs();

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return SpCache.getInstance().getString("user_token");
    }

    public void setUserToken(String token) {
        SpCache.getInstance().put("user_token", token);
    }

    public String getUserPhone() {
        return SpCache.getInstance().getString("user_phone");
    }

    public void setUserPhone(String phone) {
        SpCache.getInstance().put("user_phone", phone);
    }

    public void setUserNickname(String nickname) {
        SpCache.getInstance().put("user_nickname", nickname);
    }
}
