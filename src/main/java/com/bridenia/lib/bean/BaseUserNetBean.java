/*
 * User info response. Its result is typed as Object, so Gson fills it with maps, lists or
 * primitives depending on the JSON it parses.
 */
package com.bridenia.lib.bean;

public class BaseUserNetBean {
    private int code;
    private String message;
    private Object result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
