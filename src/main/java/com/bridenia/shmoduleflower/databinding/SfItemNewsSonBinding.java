/*
 * Row binding for a news entry. It shows the title and makes that same title view the tap target.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.item.SfItemNewsSonVm;

public class SfItemNewsSonBinding extends BaseBinding {
    public SfItemNewsSonBinding(DataBindingComponent component, View root) {
        super(component, root, BR.sfItemNewsSonVm);
    }

    @Override
    protected void bind() {
        SfItemNewsSonVm m = (SfItemNewsSonVm) vm;
        text(R.id.sf_title, m.title);
        // Only sf_title is clickable, since this row has no separate root click.
        click(R.id.sf_title, m.clickCommand);
    }
}
