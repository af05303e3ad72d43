/*
 * Shows a web page configured entirely by Intent extras. The toolbar may be hidden and the title
 * replaced, and the page is loaded from the given URL in a WebView with JavaScript enabled.
 * Downloads can optionally be passed on to another app.
 */
package com.bridenia.lib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridenia.lib.R;

/**
 * 网页: WEB_URL 地址, WEB_TITLE 标题, HIDE_TOOLBAR 隐藏标题栏, NEED_INSTSALL 下载交给系统安装
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_web);
        Intent intent = getIntent();
        // A theme without an action bar makes getSupportActionBar return null, so that case is
        // checked before hiding.
        if (intent.getBooleanExtra("HIDE_TOOLBAR", false) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        String title = intent.getStringExtra("WEB_TITLE");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = findViewById(R.id.lib_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // With this extra, each download URL is sent as ACTION_VIEW to whichever app handles it.
        // Without the extra, no download listener is set.
        if (intent.getBooleanExtra("NEED_INSTSALL", false)) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
        String url = intent.getStringExtra("WEB_URL");
        // A missing WEB_URL extra loads an empty string instead of passing null.
        webView.loadUrl(url == null ? "" : url);
    }
}
