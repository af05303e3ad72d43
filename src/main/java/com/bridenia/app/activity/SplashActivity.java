/*
 * Shows the launch screen for two seconds, picking its image from the cached home template or, if
 * none is cached, from the template in the manifest metadata. Meanwhile a start-config request
 * refreshes the cached template and home URL in HomeConfigStore. When the delay ends, the cached
 * home URL decides the next screen: WebActivity with that URL and the toolbar hidden, or
 * MainActivity when no URL is cached. The request and the timer run independently, so a response
 * that arrives after the timer only takes effect on the next launch.
 */
package com.bridenia.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bridenia.app.base.BaseActivity;
import com.bridenia.app.bean.StartConfigBean;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.AppInfoUtils;
import com.bridenia.lib.util.HomeConfigStore;
import com.bridenia.lib.util.HttpHelper;
import com.sy.ppb.R;

import io.reactivex.Observable;

import java.util.HashMap;

import unnamed.ConfigApi;
import com.bridenia.lib.util.BaseUrlSwitcher;
import unnamed.RequestCallback;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {
    /**
     * Holds the single delayed runnable, so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ImageView iv = findViewById(R.id.loan_loading);
        // The template saved by the last successful start-config response takes priority; the
        // metadata value is used only when nothing is cached.
        String style = HomeConfigStore.getInstance(this).getHomeTemplate();
        if (TextUtils.isEmpty(style)){
            //没有缓存的首页模板时，使用本地配置的模板
            style = AppInfoUtils.getMetaDataFromApp(this, "APP_TEMPLATE_VLAUE");
        }
        // A template id beginning with DC_TMPL selects the loan loading image; any other value
        // gets the default image.
        if (style.startsWith("DC_TMPL")){
            iv.setImageResource(R.mipmap.loading_page_loan);
        }else{
            iv.setImageResource(R.mipmap.loading_page);
        }
        // On API 21 and above, the layout is drawn under a transparent status bar so the splash
        // image fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        getStartCfg();

        // The choice below reads whatever HomeConfigStore holds after 2000 ms, so a slow or failed
        // config request leaves the previous launch's values in effect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(HomeConfigStore.getInstance(SplashActivity.this).getHomeUrlPage())){
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, WebActivity.class);
                    intent.putExtra("WEB_URL", HomeConfigStore.getInstance(SplashActivity.this).getHomeUrlPage());
                    intent.putExtra("NEED_INSTSALL", true);
                    intent.putExtra("HIDE_TOOLBAR", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including the 2-second runnable, so it
        // cannot start another screen after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 获取首页url地址
     */
    private void getStartCfg() {
        // The body identifies the app by two metadata keys and its version code.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("umengKey", AppInfoUtils.getMetaDataFromApp(this, "UMENG_APPKEY"));
        requestBody.put("umengChannel", AppInfoUtils.getMetaDataFromApp(this, "UMENG_CHANNEL"));
        requestBody.put("appVersion", String.valueOf(AppInfoUtils.getVersionCode()));
        // The shared base URL is switched before the service is fetched, so this request goes to
        // the config host; other requests switch it again for their own host.
        BaseUrlSwitcher.changeDomain("http://203.0.113.10:8082/");
        Observable<StartConfigBean> observable = HttpHelper.httpManager().getService(ConfigApi.class).getStartConfig(requestBody);
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<StartConfigBean>() {
            @Override
            public void onResult(StartConfigBean data) {
                // Only a code of 1 updates the cache. An empty typeId or linkUrl is stored as an
                // empty string, which clears the old value, so the next launch falls back to the
                // metadata template and MainActivity.
                if (1 == data.getCode()){
                    String typeId = data.getResult().getTypeId();
                    String linker = data.getResult().getLinkUrl();
                    if (!TextUtils.isEmpty(typeId)){
                        HomeConfigStore.getInstance(SplashActivity.this).setHomeTemplate(typeId);
                    }else{
                        HomeConfigStore.getInstance(SplashActivity.this).setHomeTemplate("");
                    }
                    if (!TextUtils.isEmpty(linker)){
                        HomeConfigStore.getInstance(SplashActivity.this).setHomeUrlPage(linker);
                    }else{
                        HomeConfigStore.getInstance(SplashActivity.this).setHomeUrlPage("");
                    }
                }

            }
            // Failures are ignored, which leaves the cached template and URL unchanged.
            @Override
            public void onError(HttpThrowable e) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, "");
    }




}
