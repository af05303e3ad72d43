/*
 * Lists the user's collected items and confirms their removal. The view model loads the list on
 * creation. The activity then stays registered on the default EventBus until it is destroyed. A
 * ShowDialogEvent carrying an item id opens a confirmation dialog, and confirming posts a
 * CancelCollectionEvent with that same id for another subscriber to act on.
 */
package com.bridenia.shmoduleflower.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bridenia.lib.base.BaseActivity;
import com.bridenia.lib.util.DialogUtils;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.model.SfMyCollectionActivityVm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CancelCollectionEvent;
import unnamed.MyCollectionBinding;
import unnamed.ShowDialogEvent;

/**
 * 我的收藏
 **/
public class SfMyCollectionActivity extends BaseActivity<SfMyCollectionActivityVm, MyCollectionBinding> {
    private SfMyCollectionActivityVm viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.sf_activity_my_collection;
    }

    @Override
    protected int getBindingVariable() {
        return BR.myCollectionActivityVm;
    }

    @Override
    public SfMyCollectionActivityVm initViewModel() {
        viewModel = new SfMyCollectionActivityVm(getApplication());
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and 22 the status bar is tinted red. The light-status-bar flag, which draws
        // dark icons, exists only from API 23, so a white bar is used only there. Below API 21 the
        // bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_red));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        viewModel.getData();
        // This registration is matched by unregister in onDestroy. Without that, the bus would
        // keep a reference to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShowDialogEvent(ShowDialogEvent event) {
        // The id is copied into a final local so the dialog callback can still use it after this
        // method has returned.
        final String id = event.getId();
        DialogUtils.showBasicDialog(this, "确定要取消此收藏吗?")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        EventBus.getDefault().post(new CancelCollectionEvent(id));
                    }
                })
                .show();

    }
}
