/*
 * One child row of a news entry, holding a title and a web address. A click opens webUrl in
 * WebActivity as a new task started from the application context.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;

import unnamed.Action;
import unnamed.BindingCommand;

public class SfItemNewsSonVm extends BaseViewModel {

    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> webUrl=new ObservableField<>();

    public BindingCommand clickCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            Intent intent=new Intent(getApplication(), WebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Read at click time; if webUrl was never set, the "WEB_URL" extra is null.
            intent.putExtra("WEB_URL",webUrl.get());
            getApplication().startActivity(intent);
        }
    });

    public SfItemNewsSonVm(@NonNull Application application) {
        super(application);
    }
}
