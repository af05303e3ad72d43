/*
 * Home flower list screen that binds its layout to the home model, toasts failed loads and loads
 * once from the intent's "position" extra. It wires no tab row, so nothing triggers a later
 * reload.
 */
package com.bridenia.shmoduleflower.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridenia.lib.base.BaseActivity;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.databinding.SfActivityHomeBaseBinding;
import com.bridenia.shmoduleflower.model.SFHomeBaseViewModel;

/**
 * 花卉首页列表
 **/
public class SfHomeBaseActivity extends BaseActivity<SFHomeBaseViewModel, SfActivityHomeBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.sf_activity_home_base;
    }

    @Override
    protected int getBindingVariable() {
        return BR.sfHomeBaseVM;
    }

    @Override
    public SFHomeBaseViewModel initViewModel() {
        return new SFHomeBaseViewModel(getApplication());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.uiState.observe(this, new LoadFailureToast());
        // With no extra in the intent this loads position 0; this one call is the only load this
        // screen makes.
        viewModel.loadData(getIntent().getIntExtra("position", 0));
    }
}
