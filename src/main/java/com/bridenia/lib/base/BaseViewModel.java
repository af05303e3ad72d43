/*
 * AndroidViewModel base for the screens. BaseActivity sets activity right after construction and
 * calls onDestroy from its own onDestroy. showToast shows a short toast through the Application
 * context.
 */
package com.bridenia.lib.base;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.bridenia.lib.util.ToastUtils;

public class BaseViewModel extends AndroidViewModel {
    public Activity activity;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void onDestroy() {
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
