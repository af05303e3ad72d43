/*
 * Loads a plant's details in two requests. getData(pid) sends the pid as JSON with an empty
 * CHECKKEY header and fetches a plain-text reply from which a key is taken. That key and the same
 * JSON go to the private getData, which sets the key as the CHECKKEY header and requests the
 * details. It then fills picUrl, title, intro and one SfHomeItemDetailsSonVm row per class entry.
 * A failed request shows the "加载失败" toast.
 */
package com.bridenia.shmoduleflower.model;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.HttpHelper;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.bean.SfFlowerDetails;
import com.bridenia.shmoduleflower.model.item.SfHomeItemDetailsSonVm;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.ResponseBody;

import unnamed.ApiService;
import com.bridenia.lib.util.BaseUrlSwitcher;
import unnamed.RequestCallback;

public class SfHomeItemDetailsActivityVm extends BaseViewModel {
    public ObservableField<String> picUrl = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> intro = new ObservableField<>();

    public final ObservableList<SfHomeItemDetailsSonVm> items = new ObservableArrayList<>();
    public final ItemBinding<SfHomeItemDetailsSonVm> itemBinding = ItemBinding.of(BR.homeItemDetailsSonVm, R.layout.sf_item_home_item_details);


    public SfHomeItemDetailsActivityVm(@NonNull Application application) {
        super(application);
    }

    public void getData(String pid) {
        BaseUrlSwitcher.changeDomain("http://appapi.huabaike.com/");
        JsonObject json = new JsonObject();
        json.addProperty("pid", pid);
        String jsonStr = json.toString();
        // This overwrites any CHECKKEY left in the shared header map by an earlier request.
        HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "");
        Observable<ResponseBody> keyRequest = HttpHelper.httpManager().getService(ApiService.class).getDetailsKey(jsonStr);
        HttpHelper.httpManager().commonRequest(keyRequest, new RequestCallback<ResponseBody>() {
            @Override
            public void onResult(ResponseBody responseBody) {
                String checkKey;
                try {
                    // the check key is on the third line, after "->"
                    String data = responseBody.string();
                    // For a three-line reply whose third line is "x->abc", datas[2] is "x->abc"
                    // and result[1] is "abc". If the reply has fewer than three lines, or its
                    // third line has no text after "->", the chain stops here and no message is
                    // shown.
                    if (data.contains("\n")) {
                        String[] datas = data.split("\n");
                        if (datas.length > 2) {

                            checkKey = datas[2];
                            if (checkKey.contains("->")) {
                                String[] result = checkKey.split("->");
                                if (result.length > 1) {
                                    checkKey = result[1];
                                    // jsonStr is the same pid body, reused for the details
                                    // request.
                                    getData(checkKey, jsonStr);
                                }
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to read the reply body shows the same toast as a failed request.
                    showToast("加载失败");
                }

            }

            @Override
            public void onError(HttpThrowable throwable) {
                showToast("加载失败");
            }
        }, "");

    }

    private void getData(String checkKey, String jsonStr) {
        // trim removes whitespace such as a trailing "\r", which can remain when the reply is
        // split on "\n" alone.
        HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", checkKey.trim());
        Observable<SfFlowerDetails> detailsRequest = HttpHelper.httpManager().getService(ApiService.class).getDetails(jsonStr);
        HttpHelper.httpManager().commonRequest(detailsRequest, new RequestCallback<SfFlowerDetails>() {
            @Override
            public void onResult(SfFlowerDetails details) {
                if (details == null) {
                    return;
                }
                picUrl.set(details.getPlantpic());
                // The name and the subject share one field, shown on two lines.
                title.set(details.getPname() + "\n" + details.getSubject());
                intro.set(details.getIntro());
                List<SfFlowerDetails.ClassBean> classes = details.getClassX();
                if (classes != null && !classes.isEmpty()) {
                    for (SfFlowerDetails.ClassBean bean : classes) {
                        SfHomeItemDetailsSonVm item = new SfHomeItemDetailsSonVm(getApplication());
                        // Null class entries are skipped. An empty or missing description is
                        // replaced in the bean itself before it is bound.
                        if (bean != null) {
                            item.name.set(bean.getName());
                            if (TextUtils.isEmpty(bean.getDes())) {
                                bean.setDes("暂无描述");
                            }
                            item.desc.set(bean.getDes());
                            items.add(item);
                        }
                    }
                }

            }

            @Override
            public void onError(HttpThrowable throwable) {
                showToast("加载失败");
            }
        }, "");

    }
}
