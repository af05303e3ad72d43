/*
 * Holder for a phone number and nickname. toString renders the object as Gson JSON, e.g.
 * {"phone":"1","nickName":"a"}, and Gson's default leaves out null fields.
 */
package com.bridenia.lib.activity;

import com.google.gson.Gson;

public class UserInfo {
    private String phone;
    private String nickName;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
