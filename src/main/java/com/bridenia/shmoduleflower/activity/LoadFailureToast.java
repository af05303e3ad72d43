/*
 * Shows a short load-failure toast only when a UI state arrives that is non-null and not
 * successful; null or successful states show nothing.
 */
package com.bridenia.shmoduleflower.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.bridenia.lib.util.ToastUtils;

import unnamed.UiState;

/**
 * 列表加载失败时提示
 */
class LoadFailureToast implements Observer<UiState> {
    @Override
    public void onChanged(@Nullable UiState state) {
        if (state != null && !state.isSuccess()) {
            ToastUtils.showShort("加载失败");
        }
    }
}
