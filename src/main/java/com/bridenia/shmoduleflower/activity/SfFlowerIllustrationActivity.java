package com.bridenia.shmoduleflower.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridenia.lib.base.BaseActivity;
import com.bridenia.lib.util.ToastUtils;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.databinding.SfActivityFlowerIllustrationBinding;
import com.bridenia.shmoduleflower.model.SfFlowerIllustrationSonFragmentVm;

import unnamed.UiState;

/**
 * 花卉图鉴文章
 **/
public class SfFlowerIllustrationActivity extends BaseActivity<SfFlowerIllustrationSonFragmentVm, SfActivityFlowerIllustrationBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.sf_activity_flower_illustration;
    }

    @Override
    protected int getBindingVariable() {
        return BR.flowerIllustrationSonFragmentVm;
    }

    @Override
    public SfFlowerIllustrationSonFragmentVm initViewModel() {
        return new SfFlowerIllustrationSonFragmentVm(getApplication());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.uiState.observe(this, new Observer<UiState>() {
            @Override
            public void onChanged(@Nullable UiState state) {
                if (state != null && !state.isSuccess()) {
                    ToastUtils.showShort("加载失败");
                }
            }
        });
        viewModel.loadData(getIntent().getIntExtra("position", 0));
    }
}
