/*
 * Model for the favourites list. getData rebuilds the rows from the list cached under KEY, and
 * CancelCollectionEvents from the default EventBus remove entries by id. It registers with the bus
 * in its constructor and unregisters only in onDestroy, so onDestroy must run before the model is
 * dropped, or the bus keeps delivering to it.
 */
package com.bridenia.shmoduleflower.model;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.util.SpCache;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.bean.SfCollectionItemBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.CancelCollectionEvent;

/**
 * 我的收藏: 行来自 "sf_list_collection", 取消收藏时从存储与行中移除
 */
public class SfMyCollectionActivityVm extends BaseViewModel {
    private static final String KEY = "sf_list_collection";
    /**
     * Observable so that adds and removals reach the bound list view.
     */
    public final ObservableList<SfCollectionItemVm> items = new ObservableArrayList<>();
    public final ItemBinding<SfCollectionItemVm> itemBinding = ItemBinding.of(BR.sfCollectionItemVm, R.layout.sf_item_collection);

    public SfMyCollectionActivityVm(@NonNull Application application) {
        super(application);
        // Registered at construction, so a cancel event that arrives before getData has run still
        // prunes storage, even though no rows exist yet.
        EventBus.getDefault().register(this);
    }

    public void getData() {
        // Cleared first so that calling getData again replaces the rows instead of appending
        // duplicates.
        items.clear();
        for (SfCollectionItemBean bean : SpCache.getInstance().getList(KEY, SfCollectionItemBean.class)) {
            SfCollectionItemVm item = new SfCollectionItemVm(getApplication());
            item.picUrl.set(bean.getImgUrl());
            // Uses the stored desc as the row title.
            item.title.set(bean.getDesc());
            item.id.set(bean.getId());
            items.add(item);
        }
    }

    @Subscribe
    public void onCancelCollectionEvent(CancelCollectionEvent event) {
        List<SfCollectionItemBean> list = SpCache.getInstance().getList(KEY, SfCollectionItemBean.class);
        // Walks backwards so that removing an entry does not shift indexes still to be visited;
        // every match is dropped, so ids [a, b, a] with a cancelled leave [b].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), event.getId())) {
                list.remove(i);
            }
        }
        // The filtered list is written back whether or not anything matched, and before the rows
        // are touched.
        SpCache.getInstance().putList(KEY, list);
        // Same backward walk over the visible rows, which removes every row carrying the cancelled
        // id.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(items.get(i).id.get(), event.getId())) {
                items.remove(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
