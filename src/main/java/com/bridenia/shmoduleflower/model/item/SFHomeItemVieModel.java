/*
 * Holds one home-list item's observable text and opens a details screen when the item is clicked.
 * The click reads pid at that moment, so the details activity gets whatever value was set last,
 * under the "pid" extra.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.shmoduleflower.activity.SfHomeItemDetailsActivity;

import unnamed.Action;
import unnamed.BindingCommand;

public class SFHomeItemVieModel extends BaseViewModel {

    public ObservableField<String> itemName=new ObservableField<>();
    public ObservableField<String> itemDesc=new ObservableField<>();
    public ObservableField<String> pid=new ObservableField<>();

    public BindingCommand clickCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // The intent is started from the application context rather than an activity, which is
            // why FLAG_ACTIVITY_NEW_TASK is set before startActivity.
            Intent intent=new Intent(getApplication(), SfHomeItemDetailsActivity.class);
            intent.putExtra("pid",pid.get());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }
    });

    public SFHomeItemVieModel(@NonNull Application application) {
        super(application);
    }
}
