/*
 * Per-row model holding one observable string, picUrl, which SfItemFlowerHospitalSonBinding puts
 * into its sf_pic image view.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

public class SfItemFlowerHospitalPicVm extends BaseViewModel {
    public ObservableField<String> picUrl = new ObservableField<>();

    public SfItemFlowerHospitalPicVm(@NonNull Application application) {
        super(application);
    }
}
