/*
 * Row binding for the home list. It fills the image and title from the item model and runs its
 * click command when sf_root is tapped.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.item.SFHomeItemVieModel;

public class SfItemHomeBaseBinding extends BaseBinding {
    public SfItemHomeBaseBinding(DataBindingComponent component, View root) {
        super(component, root, BR.sfHomeItemVM);
    }

    @Override
    protected void bind() {
        SFHomeItemVieModel m = (SFHomeItemVieModel) vm;
        // The field named itemName feeds the image view, while itemDesc feeds the title text.
        image(R.id.sf_pic, m.itemName);
        text(R.id.sf_title, m.itemDesc);
        click(R.id.sf_root, m.clickCommand);
    }
}
