/*
 * Binding for the home list screen, registered under sfHomeBaseVM. It feeds the model's items into
 * the sf_rv list view.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SFHomeBaseViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SfActivityHomeBaseBinding extends BaseBinding {
    public SfActivityHomeBaseBinding(DataBindingComponent component, View root) {
        super(component, root, BR.sfHomeBaseVM);
    }

    @Override
    protected void bind() {
        SFHomeBaseViewModel m = (SFHomeBaseViewModel) vm;
        // Wraps the model's itemBinding with ItemBinding.of first, whereas the article bindings
        // pass their itemBinding directly.
        list(R.id.sf_rv, ItemBinding.of(m.itemBinding), m.items);
    }
}
