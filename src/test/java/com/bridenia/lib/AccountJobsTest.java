/*
 * Exercises the SMS login and feedback screens against a mock server that records every request,
 * answers login with a swappable reply, answers user info with an empty result, and answers
 * anything else with a bare success. The test subscribes itself to the default EventBus so a
 * LoginSuccessEvent sets loggedIn. The login tests cover the phone and network checks, the
 * encrypted phone field, the countdown, token storage and the follow-up user-info call. The
 * feedback test covers the length threshold for submit and the single posted request.
 */
package com.bridenia.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenia.lib.activity.BaseFeedbackActivity;
import com.bridenia.lib.activity.BaseLoginActivity;
import com.bridenia.lib.util.SpCache;
import com.bridenia.lib.util.UserPrefs;
import com.google.gson.Gson;
import com.sy.ppb.TestHttp;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginSuccessEvent;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String OK_TOKEN = "{\"code\":1,\"message\":\"ok\",\"result\":{\"token\":\"t1\"}}";
    /**
     * Copy-on-write list, because the dispatcher adds on the server thread while tests read on the
     * main thread.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile so a reply swapped mid-test is seen by the server thread.
     */
    private volatile String loginReply = OK_TOKEN;
    private MockWebServer server;
    private Activity activity;
    private boolean loggedIn;

    @Before
    public void setUp() throws Exception {
        server = TestHttp.proxy(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String line = request.getRequestLine();
                return new MockResponse().setBody(line.contains("/api/sms/login ") ? loginReply
                        : line.contains("/api/user/info ") ? "{\"code\":1,\"message\":\"ok\",\"result\":{}}"
                        : "{\"code\":1,\"message\":\"ok\"}");
            }
        });
        // Registration precedes every login so onLogin can set loggedIn; tearDown unregisters the
        // instance so it receives no later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        loggedIn = true;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles the main looper 100 ms after the text change so any posted UI work, such as
        // enabling buttons, runs before the next assert.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    /**
     * Takes the second token of the i-th request line and strips the server's scheme and host,
     * leaving a path such as /api/sms/send.
     */
    private String path(int i) {
        return requests.get(i).getRequestLine().split(" ")[1].replace("http://203.0.113.20:8080", "");
    }

    private Map<?, ?> json(RecordedRequest request) {
        // The body buffer is cloned before reading so the same recorded request can be parsed
        // again.
        return new Gson().fromJson(request.getBody().clone().readUtf8(), Map.class);
    }

    private static boolean toasted(String text) {
        // Compares only the most recent toast, so each check must follow the action that shows it.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLogin() throws Exception {
        activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
        // Typed with spaces; the decrypted phone and the login body below expect the eleven digits
        // alone.
        type(R.id.lib_login_phone, "138 0013 8000");
        // Submit stays disabled while no code has been typed.
        assertFalse(enabled(R.id.lib_login_submit));
        click(R.id.lib_login_send);
        TestHttp.await(() -> toasted("发送成功"));
        assertEquals("/api/sms/send", path(0));
        Map<?, ?> sent = json(requests.get(0));
        // Decrypts phoneData with AES/ECB and the test's fixed key to prove the sent field carries
        // the plain digits.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ppwSqcAanLir3612".getBytes(StandardCharsets.US_ASCII), "AES"));
        byte[] phone = cipher.doFinal(Base64.getDecoder().decode((String) sent.get("phoneData")));
        assertEquals("13800138000", new String(phone, StandardCharsets.UTF_8));
        assertEquals("养花助手", sent.get("appName"));
        // While the countdown runs, the send button shows the countdown suffix and is disabled.
        assertTrue(((TextView) activity.findViewById(R.id.lib_login_send)).getText().toString().endsWith("s后重新发送"));
        assertFalse(enabled(R.id.lib_login_send));

        type(R.id.lib_login_code, "123456");
        assertTrue(enabled(R.id.lib_login_submit));
        click(R.id.lib_login_submit);
        TestHttp.await(activity::isFinishing);
        // Request order: index 1 is the login and index 2 the user-info call, which carries the
        // returned token in its token header.
        Map<?, ?> login = json(requests.get(1));
        assertEquals("13800138000", login.get("phone"));
        assertEquals("123456", login.get("code"));
        assertEquals("/api/user/info", path(2));
        assertEquals("t1", requests.get(2).getHeader("token"));
        assertEquals("t1", UserPrefs.getInstance().getUserToken());
        assertEquals("13800138000", UserPrefs.getInstance().getUserPhone());
        // With the user-info result empty, the stored nickname equals the phone number.
        assertEquals("13800138000", SpCache.getInstance().getString("user_nickname"));
        assertTrue(loggedIn);
    }

    @Test
    public void sendCodeChecksPhoneAndNetwork() {
        activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
        // Ten digits fail the phone check; with eleven digits a null active network fails the
        // network check, and no request is ever sent.
        type(R.id.lib_login_phone, "1380013800");
        click(R.id.lib_login_send);
        assertTrue(toasted("请检查手机号码"));
        type(R.id.lib_login_phone, "13800138000");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.lib_login_send);
        assertTrue(toasted("请检查网络"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void serverErrorSavesNothingAnd195000SendsCodeFirst() throws Exception {
        loginReply = "{\"code\":0,\"message\":\"验证码错误\"}";
        activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
        // With this number, submit sends a code request before logging in even though send was
        // never clicked, as path(0) and path(1) show.
        type(R.id.lib_login_phone, "19500012345");
        type(R.id.lib_login_code, "654321");
        click(R.id.lib_login_submit);
        TestHttp.await(() -> toasted("验证码错误"));
        assertEquals("/api/sms/send", path(0));
        assertEquals("/api/sms/login", path(1));
        // A code-0 reply shows the server's message as a toast, leaves the token empty and keeps
        // the screen open.
        assertEquals("", UserPrefs.getInstance().getUserToken());
        assertFalse(activity.isFinishing() || loggedIn);

        // The retry on the same screen adds only the login at index 2, so no second send request
        // is made.
        loginReply = OK_TOKEN;
        click(R.id.lib_login_submit);
        TestHttp.await(activity::isFinishing);
        assertEquals("/api/sms/login", path(2));
        assertEquals("19500012345", UserPrefs.getInstance().getUserPhone());
    }

    @Test
    public void feedback() throws Exception {
        activity = Robolectric.buildActivity(BaseFeedbackActivity.class).setup().get();
        // The four-character text leaves submit disabled and the five-character one enables it.
        type(R.id.lib_feedback_input, "花开得好");
        assertFalse(enabled(R.id.lib_feedback_submit));
        type(R.id.lib_feedback_input, "花开得很好");
        assertTrue(enabled(R.id.lib_feedback_submit));
        click(R.id.lib_feedback_submit);
        TestHttp.await(activity::isFinishing);
        assertTrue(toasted("提交成功"));
        // Exactly one request is sent, and the screen finishes after the success toast.
        assertEquals(1, requests.size());
        assertEquals("花开得很好", json(requests.get(0)).get("content"));
    }
}
