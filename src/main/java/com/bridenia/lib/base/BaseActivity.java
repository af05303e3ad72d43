/*
 * Generic activity that inflates a data-bound layout, creates its view model and binds the model
 * as a single variable. Subclasses supply the layout id, the BR variable id and the model.
 * onCreate calls them in that order, and onDestroy passes the teardown on to the model.
 */
package com.bridenia.lib.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 绑定布局与ViewModel的基类
 */
public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    protected VM viewModel;
    protected B binding;

    protected abstract int getLayoutId();

    protected abstract int getBindingVariable();

    public abstract VM initViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // The model is created only after the binding exists. It receives this activity before
        // being bound, so bindings that run at once can already use viewModel.activity.
        viewModel = initViewModel();
        viewModel.activity = this;
        binding.setVariable(getBindingVariable(), viewModel);
        // Runs the pending bindings now instead of on the next frame, so the views show the
        // model's values when onCreate returns.
        binding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the model its only teardown hook from this class.
        viewModel.onDestroy();
    }
}
