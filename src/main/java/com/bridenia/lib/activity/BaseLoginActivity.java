/*
 * SMS code login screen on the generic BaseActivity. It gives the login layout, its BR id and a
 * new BaseLoginViewModel, and offers a static way to open the screen from any Context.
 */
package com.bridenia.lib.activity;

import android.content.Context;
import android.content.Intent;

import com.bridenia.lib.BR;
import com.bridenia.lib.R;
import com.bridenia.lib.base.BaseActivity;
import com.bridenia.lib.databinding.LibActivityLoginBinding;

/**
 * 短信验证码登录
 */
public class BaseLoginActivity extends BaseActivity<BaseLoginViewModel, LibActivityLoginBinding> {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the Application, start this
     * screen. Without the flag such a start is refused.
     */
    public static void startActivityNewTask(Context context) {
        context.startActivity(new Intent(context, BaseLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lib_activity_login;
    }

    @Override
    protected int getBindingVariable() {
        // Must match the id LibActivityLoginBinding was constructed with.
        return BR.loanLoginVM;
    }

    @Override
    public BaseLoginViewModel initViewModel() {
        return new BaseLoginViewModel(getApplication());
    }
}
