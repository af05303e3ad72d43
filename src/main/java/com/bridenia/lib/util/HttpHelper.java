/*
 * Shared network helper. getService builds a Retrofit service for the current BaseUrlSwitcher
 * domain, with an interceptor that adds headers. commonRequest runs an Observable on the io
 * scheduler and delivers the result, error or completion to a callback on the main thread. The
 * headers and the domain are captured when getService runs, so set both before creating a service.
 */
package com.bridenia.lib.util;

import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.RequestCallback;

/**
 * 网络请求: 服务建在最近切换的域名上, 建立时的请求头随其每个请求发送
 */
public class HttpHelper {
    /**
     * httpManager and configureHttp both return this one instance.
     */
    private static final HttpHelper INSTANCE = new HttpHelper();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * setMapHeader replaces this map rather than copying it, and getMapHeader returns the live
     * map, so callers can add headers to it directly.
     */
    private Map<String, String> mapHeader = new HashMap<>();

    public static HttpHelper httpManager() {
        return INSTANCE;
    }

    public static HttpHelper configureHttp() {
        return INSTANCE;
    }

    public Map<String, String> getMapHeader() {
        return mapHeader;
    }

    public void setMapHeader(Map<String, String> mapHeader) {
        this.mapHeader = mapHeader;
    }

    public <T> T getService(Class<T> type) {
        // The copy is taken now, so later header changes never reach this service. For example, a
        // token added after the service is built is missing from its requests.
        final Map<String, String> headers = new HashMap<>(mapHeader);
        OkHttpClient withHeaders = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces any value the request already has under the same name,
                    // unlike addHeader.
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            }
        }).build();
        // Each call builds a new client and a new Retrofit instance. Retrofit rejects a base URL
        // whose path does not end in "/".
        return new Retrofit.Builder().baseUrl(BaseUrlSwitcher.domain).client(withHeaders)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(type);
    }

    public <T> void commonRequest(Observable<T> observable, final RequestCallback<T> callback, String tag) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T data) {
                // A Retrofit Observable emits once and then completes, so onResult is followed by
                // onComplete.
                callback.onResult(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Every failure, including HTTP and parsing errors, reaches the callback as an
                // HttpThrowable with the original as its cause. onComplete is not called after an
                // error.
                callback.onError(new HttpThrowable(e.getMessage(), e));
            }
        }, new Action() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
