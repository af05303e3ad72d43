/*
 * Drives an SMS-code login screen. Bound phone and code fields decide the button states, and a
 * 60-second countdown throttles code requests. sendCodeCommand only requests a code. loginCommand
 * either logs in directly or first sends a code and logs in after that succeeds, depending on the
 * phone prefix and the countdown state. A successful login adds the returned token to the shared
 * HTTP headers; loadData then fetches the profile and, on success, saves the token and phone in
 * UserPrefs, posts LoginSuccessEvent and closes the screen.
 */
package com.bridenia.lib.activity;

import android.app.Application;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.bean.BasePhoneCodeBean;
import com.bridenia.lib.bean.BaseTokenBean;
import com.bridenia.lib.bean.BaseUserNetBean;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.AesUtils;
import com.bridenia.lib.util.ApiService;
import com.bridenia.lib.util.AppInfoUtils;
import com.bridenia.lib.util.BaseUrlSwitcher;
import com.bridenia.lib.util.HttpHelper;
import com.bridenia.lib.util.NetworkUtils;
import com.bridenia.lib.util.SpCache;
import com.bridenia.lib.util.ToastUtils;
import com.bridenia.lib.util.UserPrefs;


import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import unnamed.Action;
import unnamed.BindingCommand;
import unnamed.LoginSuccessEvent;
import unnamed.RequestCallback;

public class BaseLoginViewModel extends BaseViewModel {
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    /**
     * True from the moment a code is requested until the countdown finishes; while true it blocks
     * new code requests and disables the code button.
     */
    public ObservableBoolean sendingCode = new ObservableBoolean(false);
    /**
     * Shows the seconds left while the countdown runs, then 重新发送 once it ends.
     */
    public ObservableField<String> codeButtonText = new ObservableField<>("获取验证码");
    /**
     * Turned on by btnStateChange only when both fields are filled and the code is long enough.
     */
    public ObservableBoolean loginEnabled = new ObservableBoolean(false);
    public ObservableBoolean codeButtonEnabled = new ObservableBoolean(true);
    private UserInfo userInfo;

    public BaseLoginViewModel(@NonNull Application application) {
        super(application);

        //监听输入内容的变化
        phone.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                btnStateChange();
            }
        });

        verifyCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                btnStateChange();
            }
        });
    }

    /**
     * 提交按钮状态
     */
    public void btnStateChange() {
        // Login needs a non-empty phone and a code of more than five characters: "12345" keeps the
        // button off, "123456" turns it on.
        if (!TextUtils.isEmpty(phone.get()) && !TextUtils.isEmpty(verifyCode.get()) && verifyCode.get().length() > 5) {
            loginEnabled.set(true);
        } else {
            loginEnabled.set(false);
        }
        // The code button follows the countdown and is disabled while sendingCode is true.
        if (!sendingCode.get()) {
            codeButtonEnabled.set(true);
        } else {
            codeButtonEnabled.set(false);
        }
    }

    /**
     * Runs 60 seconds with a tick each second. Each tick shows whole seconds left by integer
     * division, e.g. 42500 ms gives "42s后重新发送".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendingCode.set(true);
            codeButtonEnabled.set(false);
            codeButtonText.set(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the sending state is cleared so a new code can be
            // requested.
            sendingCode.set(false);
            codeButtonEnabled.set(true);
            codeButtonText.set("重新发送");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the fields after the screen is gone; the reference
        // is then dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //关闭页面
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            activity.finish();
        }
    });

    //获取验证码
    public BindingCommand sendCodeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Taps are ignored while the countdown is running.
            if (sendingCode.get()) {
                return;
            }
            // Spaces are removed before the length check, so "138 0000 0000" counts as 11 digits
            // and passes, while a 10-digit number is rejected.
            if (TextUtils.isEmpty(phone.get()) || phone.get().replaceAll(" ", "").length() != 11) {
                showToast("请检查手机号码");
                return;
            }
            // false means only a code is requested, with the network check in sendPhoneCode
            // applied.
            sendPhoneCode(false);
        }
    });

    //绑定手机号并登录
    public BindingCommand loginCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Logs in directly when the phone is empty, does not start with 195000, or a code is
            // already out. Only a phone with that prefix and no running countdown first requests a
            // code, then logs in after it is sent.
            if (TextUtils.isEmpty(phone.get()) || !phone.get().startsWith("195000") || sendingCode.get()) {
                login();
                return;
            }
            sendPhoneCode(true);
        }
    });

    //隐私政策
    public BindingCommand privacyCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            Intent intent = new Intent(activity, WebActivity.class);
            // PRIVACY_KEY metadata is a |-separated value whose first five fields fill cname,
            // cmail, cphone, cregistaddress and cofficeaddress, in that order. With no metadata,
            // the URL stays empty.
            String privateCfg = AppInfoUtils.getMetaDataFromApp(getApplication(), "PRIVACY_KEY");
            String intentUrl = "";
            if (!TextUtils.isEmpty(privateCfg)){
                String[] cfg = privateCfg.split("\\|");
                intentUrl = "file:///android_asset/privacy.html?cname="+cfg[0]+"&cmail="+cfg[1]+"&cphone="+cfg[2]+"&cregistaddress="+cfg[3]+"&cofficeaddress="+cfg[4];
            }
            intent.putExtra("WEB_TITLE", "用户隐私政策");
            intent.putExtra("WEB_URL", intentUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    });

    //网络请求发送验证码
    private void sendPhoneCode(boolean needLogin) {
        // Code-only requests are refused when there is no network. Login requests skip that check
        // but go straight to login if a code was already sent.
        if (!needLogin) {
            if (!NetworkUtils.isNetWorkAvailable(activity)){
                ToastUtils.showShort("请检查网络");
                return;
            }
        }else{
            if (sendingCode.get()){
                login();
                return;
            }
        }
        // The countdown and sendingCode start before the request is made, so the button stays
        // locked even if the request fails.
        countDownTimer.start();
        sendingCode.set(true);
        HashMap<String, String> requestBody = new HashMap<>();
        String destPhone = "";
        // The phone is sent encrypted with spaces removed; if encryption throws, the empty string
        // is sent instead.
        try {
            destPhone = AesUtils.encryptAES(phone.get().replace(" ", ""));
        }catch(Exception e){
            e.printStackTrace();
        }
        requestBody.put("phoneData", destPhone);
        requestBody.put("appName", AppInfoUtils.getMetaDataFromApp(getApplication(), "APP_SMS_SIGN"));
        Log.i("phoneData==", destPhone);

        Gson gson = new Gson();
        String gsonData = gson.toJson(requestBody);
        // The shared base URL is switched to the user host before the service is fetched.
        BaseUrlSwitcher.changeDomain("http://203.0.113.20:8080/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonData);
        io.reactivex.Observable<BasePhoneCodeBean> observable = HttpHelper.httpManager().getService(ApiService.class).sendPhoneData(body);
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<BasePhoneCodeBean>() {
            @Override
            public void onResult(BasePhoneCodeBean data) {
                // On success, needLogin chains the login after the send; otherwise only a toast is
                // shown.
                if (data.getCode() == 1){
                    if (needLogin){
                        login();
                    }else{
                        ToastUtils.showShort("发送成功");
                    }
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

    //网络请求登录
    private void login() {
        BaseUrlSwitcher.changeDomain("http://203.0.113.20:8080/");
        HashMap<String, String> requestBody = new HashMap<>();
        // Phone and code are sent without spaces, and type is fixed at 2.
        requestBody.put("phone", phone.get().replaceAll(" ", ""));
        requestBody.put("code", verifyCode.get().replaceAll(" ", ""));
        requestBody.put("type", "2");
        Gson gson = new Gson();
        String gsonData = gson.toJson(requestBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonData);
        io.reactivex.Observable<BaseTokenBean> observable = HttpHelper.httpManager().getService(ApiService.class).smsLogin(body);
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<BaseTokenBean>() {
            @Override
            public void onResult(BaseTokenBean data) {
                if (data.getCode() == 1){
                    // The token is put into the shared header map before loadData runs, so the
                    // profile request that follows, which takes no arguments, goes out with it in
                    // its headers.
                    Map<String, String> headerMap = HttpHelper.configureHttp().getMapHeader();
                    headerMap.put("token", data.getResult().getToken());
                    HttpHelper.configureHttp().setMapHeader(headerMap);
                    loadData(data.getResult().getToken());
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

    //网络请求获取userId对应资料
    private void loadData(String token) {
        BaseUrlSwitcher.changeDomain("http://203.0.113.20:8080/");
        io.reactivex.Observable<BaseUserNetBean> observable = HttpHelper.httpManager().getService(ApiService.class).getLoanJsonInfo();
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<BaseUserNetBean>() {
            @Override
            public void onResult(BaseUserNetBean data) {
                // The login is saved only after the profile call succeeds: the token, and the
                // phone without spaces as both phone and nickname. LoginSuccessEvent is then
                // posted and the screen closes.
                if (data.getCode() == 1){
                    ToastUtils.showShort("登录成功");
                        UserPrefs.getInstance().setUserToken(token);
                        UserPrefs.getInstance().setUserPhone(phone.get().replaceAll(" ", ""));
                        UserPrefs.getInstance().setUserNickname(phone.get().replaceAll(" ", ""));
                        EventBus.getDefault().post(new LoginSuccessEvent());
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

    //网络请求上传用户资料
    private void uploadUserInfo(String token) {
        HashMap<String, String> requestBody = new HashMap<>();

        userInfo = new UserInfo();
        userInfo.setPhone(UserPrefs.getInstance().getUserPhone());
        userInfo.setNickName(UserPrefs.getInstance().getUserPhone());

        requestBody.put("content", userInfo.toString());
        Gson gson = new Gson();
        String gsonData = gson.toJson(requestBody);
        BaseUrlSwitcher.changeDomain("http://203.0.113.20:8080/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gsonData);
        io.reactivex.Observable<BasePhoneCodeBean> observable = HttpHelper.httpManager().getService(ApiService.class).updateLoanJsonInfoPo(body);
        HttpHelper.httpManager().commonRequest(observable, new RequestCallback<BasePhoneCodeBean>() {
            @Override
            public void onResult(BasePhoneCodeBean data) {
                if (data.getCode() == 1){
                    ToastUtils.showShort("登录成功");
                    UserPrefs.getInstance().setUserToken(token);
                    UserPrefs.getInstance().setUserPhone(phone.get().replaceAll(" ", ""));
                    UserPrefs.getInstance().setUserNickname(phone.get().replaceAll(" ", ""));
                    SpCache.getInstance().put("user_id_json", userInfo.toString());
                    EventBus.getDefault().post(new LoginSuccessEvent());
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
}
