/*
 * Checked exception that HttpHelper wraps around every stream error before handing it to a
 * callback. The original error is kept as the cause.
 */
package com.bridenia.lib.retrofit.support.throwable;

public class HttpThrowable extends Exception {
    public HttpThrowable(String message, Throwable cause) {
        super(message, cause);
    }
}
