/*
 * Holds the base URL that HttpHelper reads when it builds a service. The field is volatile, so a
 * change made on one thread is seen by later getService calls on other threads.
 */
package com.bridenia.lib.util;

/**
 * 切换接口域名
 */
public class BaseUrlSwitcher {
    static volatile String domain = "http://localhost/";

    public static void changeDomain(String url) {
        domain = url;
    }
}
