/*
 * Binding for a picture-only row, attached under sfItemFlowerHospitalPicVm. It puts the model's
 * picUrl into sf_pic and has no text and no click handling.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.item.SfItemFlowerHospitalPicVm;

public class SfItemFlowerHospitalSonBinding extends BaseBinding {
    public SfItemFlowerHospitalSonBinding(DataBindingComponent component, View root) {
        super(component, root, BR.sfItemFlowerHospitalPicVm);
    }

    @Override
    protected void bind() {
        SfItemFlowerHospitalPicVm m = (SfItemFlowerHospitalPicVm) vm;
        image(R.id.sf_pic, m.picUrl);
    }
}
