/*
 * Loads the entries of one flower class into bound rows. loadData maps the tab position to a class
 * id and its CHECKKEY header, then sends the class id with page "0" as a JSON string. On the
 * result it builds one SfItemFlowerIllustrationVm per entry. An entry is marked collected when its
 * id appears in the collection list cached under "sf_list_collection". uiState signals success or
 * failure to the view.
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
import com.bridenia.shmoduleflower.model.item.SfItemFlowerIllustrationVm;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.ApiService;
import com.bridenia.lib.util.BaseUrlSwitcher;
import unnamed.RequestCallback;
import unnamed.UiState;

public class SfFlowerIllustrationSonFragmentVm extends BaseViewModel {
    public final ObservableList<SfItemFlowerIllustrationVm> items = new ObservableArrayList<>();
    public final ItemBinding<SfItemFlowerIllustrationVm> itemBinding = ItemBinding.of(BR.sfItemFlowerIllustrationVm, R.layout.sf_item_flower_2);
    public MutableLiveData<UiState> uiState = new MutableLiveData<>();

    public SfFlowerIllustrationSonFragmentVm(@NonNull Application application) {
        super(application);
    }

    public void loadData(final int position) {
        // The list is cleared up front, so switching tabs drops the old rows at once, before the
        // new request finishes.
        items.clear();
        BaseUrlSwitcher.changeDomain("http://appapi.huabaike.com/");
        // Positions 0 to 5 map to class ids 31, 32, 40, 41, 42 and 43. Any other position keeps
        // class 31 and sets no CHECKKEY here.
        int classType = 31;
        switch (position) {
            case 0:
                classType = 31;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_31");
                break;
            case 1:
                classType = 32;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_32");
                break;
            case 2:
                classType = 40;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_40");
                break;
            case 3:
                classType = 41;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_41");
                break;
            case 4:
                classType = 42;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_42");
                break;
            case 5:
                classType = 43;
                HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_CLASS_43");
                break;
        }
        JsonObject json = new JsonObject();
        // For example, position 2 sends {"classid":"40","nowpage":"0"}. Both values are strings,
        // and only the first page is requested.
        json.addProperty("classid", String.valueOf(classType));
        json.addProperty("nowpage", "0");
        String jsonStr = json.toString();
        Observable<List<SfFlowerItemBean>> flowerList = HttpHelper.httpManager().getService(ApiService.class).getFlowerList(jsonStr);
        HttpHelper.httpManager().commonRequest(flowerList, new RequestCallback<List<SfFlowerItemBean>>() {
            @Override
            public void onResult(List<SfFlowerItemBean> list) {
                uiState.postValue(new UiState(true, false));
                // A null or empty list still counts as success in uiState but adds no rows.
                if (list == null) {
                    return;
                }
                if (list.isEmpty()) {
                    return;
                }
                // The cached collection is read once per result and scanned once for every entry,
                // so the cost grows as entries times collected items. A match only sets collected
                // to true, so duplicate ids in the cache have the same effect as one.
                List<SfCollectionItemBean> collectionList = SpCache.getInstance().getList("sf_list_collection", SfCollectionItemBean.class);
                for (SfFlowerItemBean bean : list) {
                    SfItemFlowerIllustrationVm vie = new SfItemFlowerIllustrationVm(getApplication());
                    vie.imageUrl.set(bean.getPicname());
                    vie.desc.set(bean.getTitle());
                    vie.title.set(bean.getCat_name());
                    // The click count is shown with a suffix; a count of 120 becomes "120阅读".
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
                // Completion posts the same success state that onResult already posted.
                uiState.postValue(new UiState(true, false));
            }
        }, "");
    }
}
