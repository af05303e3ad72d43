/*
 * Holds one hospital case entry for a list: observable text fields, a case id, and a nested list
 * of picture item models that a collection adapter renders through picItemBinding. Clicking the
 * entry builds a web address from caseId and opens it in WebActivity through the "WEB_URL" extra,
 * started from the application context in a new task.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.Action;
import unnamed.BindingCommand;

public class SfItemFlowerHospitalVm extends BaseViewModel {

    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> subtitle=new ObservableField<>();
    public ObservableField<String> hospitalName=new ObservableField<>();
    public ObservableField<String> address=new ObservableField<>();
    public ObservableField<String> phone=new ObservableField<>();
    public ObservableField<String> intro=new ObservableField<>();
    public ObservableInt caseId=new ObservableInt();
    /**
     * Filled by whoever builds this entry; each element is bound into one
     * sf_item_flower_hospital_son row, and because the list is observable, adding or removing
     * elements updates the bound views.
     */
    public ObservableList<SfItemFlowerHospitalPicVm> picList=new ObservableArrayList<>();
    /**
     * Pairs the binding variable sfItemFlowerHospitalPicVm with the row layout; that layout must
     * declare a variable of this name for an element to bind.
     */
    public final ItemBinding<SfItemFlowerHospitalPicVm> picItemBinding=ItemBinding.of(BR.sfItemFlowerHospitalPicVm,R.layout.sf_item_flower_hospital_son);

    public BindingCommand clickCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Built at click time from the current caseId; an unset caseId gives id=0. The
            // timestamp makes every URL differ, e.g. caseId 42 ends in
            // "?id=42&source=2&timestamp=" plus the current milliseconds.
            String webUrl="https://h5.miaoshu365.com/plate_manage/cases_details?id="
                    + caseId.get()
                    + "&source=2&timestamp="
                    + System.currentTimeMillis();
            Intent intent=new Intent(getApplication(), WebActivity.class);
            intent.putExtra("WEB_URL",webUrl);
            // Needed because the context is the application, not an activity; addFlags keeps any
            // flags already on the intent instead of replacing them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }
    });

    public SfItemFlowerHospitalVm(@NonNull Application application) {
        super(application);
    }
}
