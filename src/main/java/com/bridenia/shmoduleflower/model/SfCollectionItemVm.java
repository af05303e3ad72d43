/*
 * Backs one collected-item row. Its picture, title and id are bound fields, and a click posts a
 * ShowDialogEvent carrying the id, which the collection screen turns into a removal confirmation.
 */
package com.bridenia.shmoduleflower.model;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.Action;
import unnamed.BindingCommand;
import unnamed.ShowDialogEvent;

public class SfCollectionItemVm extends BaseViewModel {
    public ObservableField<String> picUrl = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> id = new ObservableField<>();

    //单击事件
    public BindingCommand clickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // The id is read at click time, so the event carries whatever value the field holds at
            // that moment.
            EventBus.getDefault().post(new ShowDialogEvent(id.get()));
        }
    });

    public SfCollectionItemVm(@NonNull Application application) {
        super(application);
    }
}
