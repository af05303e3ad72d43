/*
 * Skills article screen that binds its layout to the skills model and toasts failed loads. It
 * loads the tab from the intent's "position" extra, defaulting to 0. Afterwards, every tab-row tap
 * reloads that same model in place.
 */
package com.bridenia.shmoduleflower.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridenia.lib.base.BaseActivity;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.databinding.SfActivityFlowerSkillsBinding;
import com.bridenia.shmoduleflower.model.SfFlowerSkillsSonFragmentVm;

/**
 * 养花技巧文章
 **/
public class SfFlowerSkillsActivity extends BaseActivity<SfFlowerSkillsSonFragmentVm, SfActivityFlowerSkillsBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.sf_activity_flower_skills;
    }

    @Override
    protected int getBindingVariable() {
        return BR.flowerSkillsSonFragmentVm;
    }

    @Override
    public SfFlowerSkillsSonFragmentVm initViewModel() {
        return new SfFlowerSkillsSonFragmentVm(getApplication());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen registers its own observer, bound to this activity's lifecycle.
        viewModel.uiState.observe(this, new LoadFailureToast());
        viewModel.loadData(getIntent().getIntExtra("position", 0));
        // Needs the tab container R.id.sf_tabs to be findable in this activity's views at this
        // point.
        TabRow.join(this, viewModel::loadData);
    }
}
