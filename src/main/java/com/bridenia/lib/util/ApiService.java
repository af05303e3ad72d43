/*
 * Retrofit interface for the SMS, login and user endpoints. HttpHelper.getService builds it
 * against the current domain, and each call returns an RxJava Observable that emits the response
 * parsed by Gson.
 */
package com.bridenia.lib.util;

import com.bridenia.lib.bean.BasePhoneCodeBean;
import com.bridenia.lib.bean.BaseTokenBean;
import com.bridenia.lib.bean.BaseUserNetBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    @POST("api/sms/send")
    Observable<BasePhoneCodeBean> sendPhoneData(@Body RequestBody body);

    @POST("api/sms/login")
    Observable<BaseTokenBean> smsLogin(@Body RequestBody body);

    @GET("api/user/info")
    Observable<BaseUserNetBean> getLoanJsonInfo();

    @POST("api/user/update")
    Observable<BasePhoneCodeBean> updateLoanJsonInfoPo(@Body RequestBody body);
}
