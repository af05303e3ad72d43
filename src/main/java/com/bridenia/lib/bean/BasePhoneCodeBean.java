/*
 * Response with a numeric code and a message. ApiService uses it for the SMS send call and the
 * user update call.
 */
package com.bridenia.lib.bean;

public class BasePhoneCodeBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
