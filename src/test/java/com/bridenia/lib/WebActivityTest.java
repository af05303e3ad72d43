/*
 * Checks how WebActivity uses its intent extras: the URL loaded into the web view, the title,
 * whether the action bar is hidden, and that a download started in the page is handed on as an
 * ACTION_VIEW intent. A second test follows the login screen's privacy link and checks the filled
 * asset-page URL, its title and a visible action bar.
 */
package com.bridenia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bridenia.lib.activity.BaseLoginActivity;
import com.bridenia.lib.base.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Shadow of the activity's web view, used to read the last loaded URL and the registered
     * download listener.
     */
    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.lib_web_view));
    }

    @Test
    public void loadsUrlWithTitleHidesBarAndHandsDownloadsOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WEB_URL", "http://example.com/page").putExtra("WEB_TITLE", "花卉")
                .putExtra("HIDE_TOOLBAR", true).putExtra("NEED_INSTSALL", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://example.com/page", web(activity).getLastLoadedUrl());
        assertEquals("花卉", activity.getTitle().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
        // Fires the listener directly with an empty user agent, disposition and MIME type; only
        // the URL is expected in the resulting view intent.
        web(activity).getDownloadListener().onDownloadStart("http://example.com/a.apk", "", "", "", 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/a.apk", view.getDataString());
    }

    @Test
    public void privacyLinkOpensFilledAssetPage() {
        BaseLoginActivity login = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
        login.findViewById(R.id.lib_login_privacy).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Replays the intent from the login screen into a new WebActivity to see what it loads.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy.html?cname=养花助手工作室&cmail=service@example.com"
                + "&cphone=010-12345678&cregistaddress=北京市海淀区中关村大街1号&cofficeaddress=北京市海淀区中关村大街2号",
                web(activity).getLastLoadedUrl());
        assertEquals("用户隐私政策", activity.getTitle().toString());
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
