/*
 * Binding for the feedback layout. bind() links the input to the model's code field both ways,
 * shows countText, and both enables and wires the submit button.
 */
package com.bridenia.lib.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.BR;
import com.bridenia.lib.R;
import com.bridenia.lib.activity.BaseFeedbackViewModel;
import com.bridenia.lib.base.BaseBinding;

public class LibActivityFeedbackBinding extends BaseBinding {
    public LibActivityFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root, BR.loanFeedbackVM);
    }

    @Override
    protected void bind() {
        BaseFeedbackViewModel m = (BaseFeedbackViewModel) vm;
        input(R.id.lib_feedback_input, m.code);
        text(R.id.lib_feedback_count, m.countText);
        // The enabled state is re-read on every pass, so changing submitEnabled in the model
        // updates the button.
        view(R.id.lib_feedback_submit).setEnabled(get(m.submitEnabled));
        click(R.id.lib_feedback_submit, m.commitCommand);
    }
}
