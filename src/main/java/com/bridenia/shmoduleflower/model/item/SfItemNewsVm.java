/*
 * Holds one news entry with its own title, image, description and link, plus a nested observable
 * list of child rows rendered through sonItemBinding into sf_item_news_son. Clicking the entry
 * opens webUrl in WebActivity from the application context, while each child row handles its own
 * click.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.Action;
import unnamed.BindingCommand;

public class SfItemNewsVm extends BaseViewModel {

    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> imageUrl=new ObservableField<>();
    public ObservableField<String> webUrl=new ObservableField<>();
    public ObservableField<String> desc=new ObservableField<>();
    /**
     * Final, so the binding keeps observing this one list; callers change its contents, and each
     * change is pushed to the bound child rows.
     */
    public final ObservableList<SfItemNewsSonVm> sonItems =new ObservableArrayList<>();
    public final ItemBinding<SfItemNewsSonVm> sonItemBinding
            = ItemBinding.of(BR.sfItemNewsSonVm, R.layout.sf_item_news_son);
    public BindingCommand clickCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            Intent intent=new Intent(getApplication(), WebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("WEB_URL",webUrl.get());
            getApplication().startActivity(intent);
        }
    });
    public SfItemNewsVm(@NonNull Application application) {
        super(application);
    }
}
