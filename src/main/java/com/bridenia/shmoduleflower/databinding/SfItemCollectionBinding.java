/*
 * Row binding for one favourite. It shows picUrl as the image and title as the text, and runs the
 * row's click command when sf_root is tapped.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SfCollectionItemVm;

public class SfItemCollectionBinding extends BaseBinding {
    public SfItemCollectionBinding(DataBindingComponent component, View root) {
        super(component, root, BR.sfCollectionItemVm);
    }

    @Override
    protected void bind() {
        SfCollectionItemVm m = (SfCollectionItemVm) vm;
        image(R.id.sf_pic, m.picUrl);
        // Here title holds the stored desc, as copied in SfMyCollectionActivityVm.getData.
        text(R.id.sf_title, m.title);
        click(R.id.sf_root, m.clickCommand);
    }
}
