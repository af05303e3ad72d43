/*
 * Binding for the SMS login layout. It sets up two two-way inputs, the send-code button's text and
 * enabled state, whether login is enabled, and four click commands, all applied again on each
 * pass.
 */
package com.bridenia.lib.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.BR;
import com.bridenia.lib.R;
import com.bridenia.lib.activity.BaseLoginViewModel;
import com.bridenia.lib.base.BaseBinding;

public class LibActivityLoginBinding extends BaseBinding {
    public LibActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root, BR.loanLoginVM);
    }

    @Override
    protected void bind() {
        BaseLoginViewModel m = (BaseLoginViewModel) vm;
        input(R.id.lib_login_phone, m.phone);
        input(R.id.lib_login_code, m.verifyCode);
        text(R.id.lib_login_send, m.codeButtonText);
        // The observable slots run in a fixed order: phone, verifyCode, codeButtonText,
        // codeButtonEnabled and loginEnabled get 0 to 4. Reads must not be conditional, or slots
        // would shift between passes.
        view(R.id.lib_login_send).setEnabled(get(m.codeButtonEnabled));
        view(R.id.lib_login_submit).setEnabled(get(m.loginEnabled));
        click(R.id.lib_login_send, m.sendCodeCommand);
        click(R.id.lib_login_submit, m.loginCommand);
        click(R.id.lib_login_privacy, m.privacyCommand);
        click(R.id.lib_login_close, m.closeCommand);
    }
}
