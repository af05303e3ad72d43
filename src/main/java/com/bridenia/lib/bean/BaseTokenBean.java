/*
 * Login response: a code and a message, plus a nested result that holds the token. It is returned
 * by ApiService.smsLogin.
 */
package com.bridenia.lib.bean;

public class BaseTokenBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
