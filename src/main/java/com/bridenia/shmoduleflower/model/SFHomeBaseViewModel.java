/*
 * Feeds a list of plant rows for the home tabs. loadData clears the list, sets the domain and the
 * CHECKKEY header through the shared HttpHelper settings, and requests the home list. When the
 * result arrives, dealBeanByPos turns either its hot entries or its grouped entries into
 * SFHomeItemVieModel rows, chosen by the tab position. uiState reports success or failure to the
 * view.
 */
package com.bridenia.shmoduleflower.model;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.lib.util.HttpHelper;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.bean.SFHomeBean;
import com.bridenia.shmoduleflower.model.item.SFHomeItemVieModel;

import io.reactivex.Observable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import unnamed.ApiService;
import com.bridenia.lib.util.BaseUrlSwitcher;
import unnamed.RequestCallback;
import unnamed.UiState;

public class SFHomeBaseViewModel extends BaseViewModel {
    public final ObservableList<SFHomeItemVieModel> items = new ObservableArrayList<>();
    /**
     * Every row, whatever its position, uses the same row layout and the sfHomeItemVM variable.
     */
    public final OnItemBind<SFHomeItemVieModel> itemBinding = new OnItemBind<SFHomeItemVieModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, SFHomeItemVieModel item) {
            itemBinding.set(BR.sfHomeItemVM, R.layout.sf_item_home_base);
        }
    };
    /**
     * The first UiState argument is true after a result or completion and false after an error.
     */
    public MutableLiveData<UiState> uiState = new MutableLiveData<>();

    public SFHomeBaseViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 根据位置加载数据
     */
    public void loadData(final int position) {
        // The list is cleared before the request, so a reload or tab change never shows rows from
        // the previous call. Rows come back only when the new result arrives.
        items.clear();
        BaseUrlSwitcher.changeDomain("http://appapi.huabaike.com/");
        HttpHelper.configureHttp().getMapHeader().put("CHECKKEY", "YOUR_CHECKKEY_HOME_LIST");
        Observable<SFHomeBean> homeList = HttpHelper.httpManager().getService(ApiService.class).getHomeList();
        HttpHelper.httpManager().commonRequest(homeList, new RequestCallback<SFHomeBean>() {
            @Override
            public void onResult(SFHomeBean bean) {
                uiState.postValue(new UiState(true, false));
                dealBeanByPos(position, bean.getHot(), bean.getList());
            }

            @Override
            public void onError(HttpThrowable throwable) {
                uiState.postValue(new UiState(false, false));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                uiState.postValue(new UiState(true, false));
            }
        }, "");

    }

    /**
     * Position 0 builds one row per hot entry. Position 1 flattens every group's items into rows
     * in order and skips groups whose items are null or empty. Any other position leaves the list
     * empty. For example, at position 1, groups with 2, 0 and 3 items give 5 rows.
     */
    private void dealBeanByPos(int position, List<SFHomeBean.ListBean.ItemsBean> hot, List<SFHomeBean.ListBean> list) {
        SFHomeItemVieModel vie;
        switch (position) {
            case 0:
                for (int i = 0; i < hot.size(); i++) {
                    vie = new SFHomeItemVieModel(getApplication());
                    vie.itemDesc.set(hot.get(i).getPname());
                    // itemName receives the picture value and itemDesc the plant name, the same
                    // mapping as in the position 1 branch.
                    vie.itemName.set(hot.get(i).getPlantpic());
                    vie.pid.set(hot.get(i).getPid());
                    items.add(vie);
                }
                break;
            case 1:
                for (SFHomeBean.ListBean bean : list) {
                    // This local shadows the items field, so the rows below must be added through
                    // this.items.
                    List<SFHomeBean.ListBean.ItemsBean> items = bean.getItems();
                    if (items == null || items.isEmpty()) {
                        continue;
                    }
                    for (SFHomeBean.ListBean.ItemsBean itemsBean : items) {
                        vie = new SFHomeItemVieModel(getApplication());
                        vie.itemDesc.set(itemsBean.getPname());
                        vie.itemName.set(itemsBean.getPlantpic());
                        vie.pid.set(itemsBean.getPid());
                        this.items.add(vie);
                    }
                }
                break;
            default:
                break;
        }
    }
}
