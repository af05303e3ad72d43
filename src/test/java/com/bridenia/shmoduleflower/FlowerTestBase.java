/*
 * Shared Robolectric base for the flower tests: a mock server started before each test splits
 * requests into API calls and everything else. API calls, whose path contains /V5/, are reduced to
 * one line of call name, CHECKKEY header and URL-decoded body, then logged and answered by the
 * answer function; a null answer becomes a 403, and single quotes in a reply become double quotes.
 * Other requests go into pictures and get a 404. Helpers start screens, wait for rows, read text
 * and icons, and check started intents.
 */
package com.bridenia.shmoduleflower;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.ppb.TestHttp;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** answer gets "call CHECKKEY form" of each flower API request; null gives 403. Other paths: pictures. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlowerTestBase {
    protected final List<String> log = new CopyOnWriteArrayList<>();
    protected final List<String> pictures = new CopyOnWriteArrayList<>();
    /**
     * Returns null for every call by default, so a test that sets nothing sees every API request
     * fail with a 403.
     */
    protected volatile Function<String, String> answer = l -> null;
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHttp.proxy(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                String p = r.getRequestLine().split(" ")[1];
                if (!p.contains("/V5/")) {
                    pictures.add(p);
                    return new MockResponse().setResponseCode(404);
                }
                // Example: a path ending in /details, header K9 and an encoded json= body give the
                // line "details K9 json={...}"; an empty header leaves two spaces.
                String line = p.substring(p.lastIndexOf('/') + 1) + " " + r.getHeader("CHECKKEY") + " "
                        + URLDecoder.decode(r.getBody().readUtf8(), StandardCharsets.UTF_8);
                log.add(line);
                String body = answer.apply(line);
                // Swapping the quotes lets tests write reply JSON with single quotes inside Java
                // strings.
                return body == null ? new MockResponse().setResponseCode(403)
                        : new MockResponse().setBody(body.replace('\'', '"'));
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, int position) {
        return start(type, new Intent().putExtra("position", position));
    }

    /**
     * Waits until the adapter exists with exactly count items, then measures and lays out at 1000
     * by 2000 so the child views exist for getChildAt.
     */
    protected static RecyclerView rows(Activity activity, int count) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.sf_rv);
        TestHttp.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static int likeIcon(RecyclerView rv, int row) {
        // Idles the looper 100 ms first so a pending icon change is applied before the drawable is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(((ImageView) rv.getChildAt(row).findViewById(R.id.sf_like)).getDrawable()).getCreatedFromResId();
    }

    protected static Intent started(Class<?> type) {
        // Reads from the application's shadow, so it sees starts from any activity or from view
        // models holding the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void settle() throws InterruptedException {
        // Ten rounds of a 30 ms sleep plus 100 ms of looper time let background replies and their
        // posted callbacks finish.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
