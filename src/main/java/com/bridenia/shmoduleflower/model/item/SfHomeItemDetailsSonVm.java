/*
 * Per-row model for one details entry. It holds two observable strings, name and desc, which
 * SfItemHomeItemDetailsBinding shows in its title and description views.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

public class SfHomeItemDetailsSonVm extends BaseViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> desc = new ObservableField<>();

    public SfHomeItemDetailsSonVm(@NonNull Application application) {
        super(application);
    }
}
