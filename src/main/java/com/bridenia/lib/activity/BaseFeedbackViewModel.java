/*
 * Backs a feedback screen: the bound text field decides whether submit is enabled, and the submit
 * command posts the text as JSON. The property callback registered in the constructor recalculates
 * submitEnabled on every edit. commitCommand calls commitCode, whose response either closes the
 * activity or shows the server's message.
 */
package com.bridenia.lib.activity;

import android.app.Application;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.bean.BasePhoneCodeBean;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.ApiService;
import com.bridenia.lib.util.BaseUrlSwitcher;
import com.bridenia.lib.util.HttpHelper;
import com.bridenia.lib.util.ToastUtils;


import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.Action;
import unnamed.BindingCommand;
import unnamed.RequestCallback;

public class BaseFeedbackViewModel extends BaseViewModel {
    /**
     * Feedback text, bound to the input; every change reruns btnStateChange.
     */
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> countText = new ObservableField<>("0");
    /**
     * Starts false, so submit stays disabled until enough text is entered.
     */
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);


    public BaseFeedbackViewModel(@NonNull Application application) {
        super(application);

        //监听输入内容的变化
        code.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                btnStateChange();
            }
        });
    }

    //提交反馈
    public BindingCommand commitCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            commitCode();
        }
    });

    //网络请求提交反馈
    private void commitCode() {
        HashMap<String, String> requestBody = new HashMap<>();
        // The body is a single content field serialized with Gson, e.g. {"content":"hello world"}.
        requestBody.put("content", code.get());
        Gson gson = new Gson();
        String gsonData = gson.toJson(requestBody);
        // The shared base URL is switched to the feedback host before the service is fetched.
        BaseUrlSwitcher.changeDomain("http://203.0.113.20:8080/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonData);
        io.reactivex.Observable<BasePhoneCodeBean> observable = HttpHelper.httpManager().getService(ApiService.class).sendPhoneData(body);
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<BasePhoneCodeBean>() {
            @Override
            public void onResult(BasePhoneCodeBean data) {
                // Code 1 means success: show a toast and close the screen. Any other code shows
                // the server's message and keeps the text for another try.
                if (data.getCode() == 1){
                    ToastUtils.showShort("提交成功");
                    activity.finish();
                }else{
                    ToastUtils.showShort(data.getMessage());
                }
            }
            @Override
            public void onError(HttpThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, "");
    }

    /**
     * 提交按钮状态
     */
    private void btnStateChange() {
        // Enabled only at five or more characters: "abcd" (4) disables submit, "abcde" (5) enables
        // it.
        if (!TextUtils.isEmpty(code.get()) & code.get().length() >= 5) {
            submitEnabled.set(true);
        } else {
            submitEnabled.set(false);
        }
    }
}
