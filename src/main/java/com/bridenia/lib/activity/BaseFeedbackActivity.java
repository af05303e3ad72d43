/*
 * Feedback screen built on the generic BaseActivity. It supplies the feedback layout, the BR id
 * under which the model is bound, and a new BaseFeedbackViewModel created from the Application.
 */
package com.bridenia.lib.activity;

import com.bridenia.lib.BR;
import com.bridenia.lib.R;
import com.bridenia.lib.base.BaseActivity;
import com.bridenia.lib.databinding.LibActivityFeedbackBinding;

/**
 * 意见反馈
 */
public class BaseFeedbackActivity extends BaseActivity<BaseFeedbackViewModel, LibActivityFeedbackBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.lib_activity_feedback;
    }

    @Override
    protected int getBindingVariable() {
        // This must equal the id that LibActivityFeedbackBinding accepts in setVariable. Otherwise
        // the model is ignored and bind() never runs.
        return BR.loanFeedbackVM;
    }

    @Override
    public BaseFeedbackViewModel initViewModel() {
        return new BaseFeedbackViewModel(getApplication());
    }
}
