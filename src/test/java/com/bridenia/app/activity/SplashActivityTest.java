/*
 * Drives SplashActivity against a mock server that answers only the config POST and returns 404
 * for everything else. Each test starts the activity with a chosen config reply, checks the splash
 * image, reads the request the activity sent, then advances the main looper two seconds to see
 * which screen opens and that the splash finishes. A reply carrying a link stores the template and
 * link in HomeConfigStore and opens WebActivity with the toolbar hidden; a reply without one opens
 * MainActivity.
 */
package com.bridenia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.util.HomeConfigStore;
import com.sy.ppb.R;
import com.sy.ppb.TestHttp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SplashActivity start(final String answer) throws Exception {
        // The config check matches the start of the request line, method included, and the
        // trailing space stops longer paths from matching.
        server = TestHttp.proxy(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean config = request.getRequestLine().startsWith("POST http://203.0.113.10:8082/api/app/config ");
                return config ? new MockResponse().setBody(answer) : new MockResponse().setResponseCode(404);
            }
        });
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about ten seconds), idling the main looper each pass so
     * posted results can land; on timeout the final assert reports the last stored value.
     */
    private void waitFor(HomeConfigStore store, String url) throws Exception {
        for (int i = 0; i < 500 && !url.equals(store.getHomeUrlPage()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, store.getHomeUrlPage());
    }

    private int imageRes(SplashActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.loan_loading)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storesConfigAndOpensHomePage() throws Exception {
        HomeConfigStore store = HomeConfigStore.getInstance(RuntimeEnvironment.getApplication());
        // Seeded with a different template so the later assert proves the reply overwrote it.
        store.setHomeTemplate("DC_TMPL_02");
        SplashActivity activity = start("{\"code\":1,\"result\":{\"typeId\":\"SH_TMPL_05\",\"linkUrl\":\"http://h5.example/home\"}}");
        // The image is read before the reply is awaited, so it reflects the template stored before
        // start.
        assertEquals(R.mipmap.loading_page_loan, imageRes(activity));
        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1e", body.getString("umengKey"));
        assertEquals("ppb_default", body.getString("umengChannel"));
        assertEquals("1", body.getString("appVersion"));
        waitFor(store, "http://h5.example/home");
        assertEquals("SH_TMPL_05", store.getHomeTemplate());
        // Nothing starts yet after the reply; the launch appears only once the looper is advanced
        // two seconds below.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://h5.example/home", intent.getStringExtra("WEB_URL"));
        assertTrue(intent.getBooleanExtra("HIDE_TOOLBAR", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutHomeUrlOpensMainScreen() throws Exception {
        SplashActivity activity = start("{\"code\":0,\"message\":\"unknown channel\"}");
        assertEquals(R.mipmap.loading_page, imageRes(activity));
        server.takeRequest(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
