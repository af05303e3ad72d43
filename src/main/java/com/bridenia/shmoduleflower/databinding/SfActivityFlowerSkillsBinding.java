/*
 * Binding for the skills article screen, registered under flowerSkillsSonFragmentVm. It passes the
 * model's items and item binding to the sf_rv list view.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SfFlowerSkillsSonFragmentVm;

public class SfActivityFlowerSkillsBinding extends BaseBinding {
    public SfActivityFlowerSkillsBinding(DataBindingComponent component, View root) {
        super(component, root, BR.flowerSkillsSonFragmentVm);
    }

    @Override
    protected void bind() {
        // The cast fails if a model of any other type was bound.
        SfFlowerSkillsSonFragmentVm m = (SfFlowerSkillsSonFragmentVm) vm;
        list(R.id.sf_rv, m.itemBinding, m.items);
    }
}
