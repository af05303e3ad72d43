/*
 * Shows the details of one plant. The screen is bound to SfHomeItemDetailsActivityVm, and on
 * creation the "pid" passed in the launching intent is handed to that view model, which fetches
 * the details and fills the bound fields.
 */
package com.bridenia.shmoduleflower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridenia.lib.base.BaseActivity;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.model.SfHomeItemDetailsActivityVm;

import unnamed.HomeItemDetailsBinding;

/**
 * 花卉植物详情
 **/
public class SfHomeItemDetailsActivity extends BaseActivity<SfHomeItemDetailsActivityVm, HomeItemDetailsBinding> {

    private SfHomeItemDetailsActivityVm viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.sf_activity_home_item_details;
    }

    @Override
    protected int getBindingVariable() {
        return BR.homeItemDetailsVm;
    }

    @Override
    public SfHomeItemDetailsActivityVm initViewModel() {
        viewModel = new SfHomeItemDetailsActivityVm(getApplication());
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String pid = intent.getStringExtra("pid");
        // viewModel is assigned only in initViewModel, so that must have run before this line. A
        // missing "pid" extra gives null, which is passed on unchanged.
        viewModel.getData(pid);
    }
}
