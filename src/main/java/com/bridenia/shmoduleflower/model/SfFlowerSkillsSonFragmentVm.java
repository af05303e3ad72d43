/*
 * Fills one tab of a flower list with bound SfItemFlowerSkillsVm rows. loadData turns the tab
 * position into a class id and a matching CHECKKEY header and requests page "0" of that class as a
 * JSON string. Each returned entry becomes a row whose collected flag is set when its id is in the
 * list cached under "sf_list_collection". uiState carries success or failure to the view.
 */
package com.bridenia.shmoduleflower.model;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.HttpHelper;
import com.bridenia.lib.util.SpCache;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.bean.SfCollectionItemBean;
import com.bridenia.shmoduleflower.bean.SfFlowerItemBean;
import com.bridenia.shmoduleflower.model.item.SfItemFlowerSkillsVm;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.ApiService;
import com.bridenia.lib.util.BaseUrlSwitcher;
import unnamed.RequestCallback;
import unnamed.UiState;

public class SfFlowerSkillsSonFragmentVm extends BaseViewModel {
    public final ObservableList<SfItemFlowerSkillsVm> items = new ObservableArrayList<>();
    public final ItemBinding<SfItemFlowerSkillsVm> itemBinding = ItemBinding.of(BR.sfItemFlowerSkillsVm, R.layout.sf_item_flower);
    public MutableLiveData<UiState> uiState = new MutableLiveData<>();

    public SfFlowerSkillsSonFragmentVm(@NonNull Application application) {
        super(application);
    }

    public void loadData(final int position) {
        // Old rows are removed before the request is sent, so the tab is empty until the new
        // result arrives.
        items.clear();
        BaseUrlSwitcher.changeDomain("http://appapi.huabaike.com/");
        // Positions 0 to 4 give class ids 7, 5, 8, 9 and 10; the order is not ascending. Any other
        // position falls back to class 7 and puts no CHECKKEY here.
        int classType = 7;
        switch (position) {
            case 0:
                classType = 7;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_7");
                break;
            case 1:
                classType = 5;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_5");
                break;
            case 2:
                classType = 8;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_8");
                break;
            case 3:
                classType = 9;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_9");
                break;
            case 4:
                classType = 10;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_10");
                break;
        }
        JsonObject json = new JsonObject();
        // For example, position 1 sends {"classid":"5","nowpage":"0"}, with the number written as
        // a string.
        json.addProperty("classid", String.valueOf(classType));
        json.addProperty("nowpage", "0");
        String jsonStr = json.toString();
        Observable<List<SfFlowerItemBean>> flowerList = HttpHelper.httpManager().getService(ApiService.class).getFlowerList(jsonStr);
        HttpHelper.httpManager().commonRequest(flowerList, new RequestCallback<List<SfFlowerItemBean>>() {
            @Override
            public void onResult(List<SfFlowerItemBean> list) {
                uiState.postValue(new UiState(true, false));
                // An empty or null reply has already posted success, so the view shows a
                // successful but empty list.
                if (list == null) {
                    return;
                }
                if (list.isEmpty()) {
                    return;
                }
                // Every entry is compared with every cached collection item by id.
                // TextUtils.equals also treats two null ids as equal, so an entry and a cached
                // item that both lack an id are marked collected.
                List<SfCollectionItemBean> collectionList = SpCache.getInstance().getList("sf_list_collection", SfCollectionItemBean.class);
                for (SfFlowerItemBean bean : list) {
                    SfItemFlowerSkillsVm vie = new SfItemFlowerSkillsVm(getApplication());
                    vie.imageUrl.set(bean.getPicname());
                    vie.desc.set(bean.getTitle());
                    vie.title.set(bean.getCat_name());
                    // The click count gets the "阅读" suffix, so 35 is shown as "35阅读".
                    vie.subtitle.set(bean.getClicksum() + "阅读");
                    vie.articleId.set(bean.getId());
                    for (SfCollectionItemBean item : collectionList) {
                        if (TextUtils.equals(bean.getId(), item.getId())) {
                            vie.collected.set(true);
                        }
                    }
                    items.add(vie);
                }

            }

            @Override
            public void onError(HttpThrowable throwable) {
                uiState.postValue(new UiState(false, false));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete repeats the success state after the stream ends.
                uiState.postValue(new UiState(true, false));
            }
        }, "");
    }
}
