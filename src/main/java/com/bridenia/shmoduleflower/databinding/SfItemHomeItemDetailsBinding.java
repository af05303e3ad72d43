/*
 * Row binding for one details entry, registered under homeItemDetailsSonVm. It shows name in
 * sf_title and desc in sf_desc, with no image and no clicks.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.item.SfHomeItemDetailsSonVm;

public class SfItemHomeItemDetailsBinding extends BaseBinding {
    public SfItemHomeItemDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, BR.homeItemDetailsSonVm);
    }

    @Override
    protected void bind() {
        SfHomeItemDetailsSonVm m = (SfHomeItemDetailsSonVm) vm;
        text(R.id.sf_title, m.name);
        text(R.id.sf_desc, m.desc);
    }
}
