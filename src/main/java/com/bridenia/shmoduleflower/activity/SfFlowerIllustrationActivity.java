/*
 * Illustration article screen that binds its layout to the illustration model and toasts failed
 * loads. It first loads the tab named by the launching intent's "position" extra, using 0 when the
 * extra is absent. It then wires the tab row so that each tap reloads the same model with that
 * tab's index.
 */
package com.bridenia.shmoduleflower.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bridenia.lib.base.BaseActivity;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.databinding.SfActivityFlowerIllustrationBinding;
import com.bridenia.shmoduleflower.model.SfFlowerIllustrationSonFragmentVm;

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
        // A new observer per screen, tied to this activity's lifecycle, so toasts stop once the
        // screen is gone.
        viewModel.uiState.observe(this, new LoadFailureToast());
        viewModel.loadData(getIntent().getIntExtra("position", 0));
        // TabRow looks up R.id.sf_tabs through this activity, so the layout must already be in
        // place when this runs.
        TabRow.join(this, viewModel::loadData);
    }
}
