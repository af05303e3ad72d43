/*
 * proxy points the standard http.proxyHost and http.proxyPort properties at a started
 * MockWebServer, so plain HTTP through the default proxy selector reaches its dispatcher. The
 * caller owns the server, and the properties stay set afterwards. await allows ten seconds of wall
 * time and advances 100 ms of looper time on each pass.
 */
package com.sy.ppb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: a MockWebServer set as the JVM's HTTP proxy, and a wait that runs the main looper. */
public final class TestHttp {
    private TestHttp() {
    }

    public static MockWebServer proxy(Dispatcher dispatcher) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
