/*
 * Binding for the illustration article screen, registered under the
 * flowerIllustrationSonFragmentVm variable. It passes the model's item binding and item list to
 * the sf_rv list view.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SfFlowerIllustrationSonFragmentVm;

public class SfActivityFlowerIllustrationBinding extends BaseBinding {
    public SfActivityFlowerIllustrationBinding(DataBindingComponent component, View root) {
        super(component, root, BR.flowerIllustrationSonFragmentVm);
    }

    @Override
    protected void bind() {
        // Assumes the bound model is the illustration model; any other type fails this cast.
        SfFlowerIllustrationSonFragmentVm m = (SfFlowerIllustrationSonFragmentVm) vm;
        list(R.id.sf_rv, m.itemBinding, m.items);
    }
}
