/*
 * Base for the app's screens. onCreate sets the status bar style, plays the enter animation and
 * calls beforeSetContentView. It then inflates getLayoutId(), binds ButterKnife views and only
 * then calls initData, so subclasses can use bound views there. The class manages two QMUI tip
 * dialogs: a loading dialog that stays until dismissed and a tip that closes itself after about a
 * second; both are cancelled in onDestroy. Results with request code 1025 go to
 * turnSystemPermissionBack, and finish plays the back animation.
 */
package com.quaratec.editing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaratec.editing.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {

    /**
     * Both refer to this activity and are set in onCreate before any subclass hook runs.
     */
    protected BaseActivity self;
    protected Context context;
    @SuppressWarnings("FieldCanBeLocal")
    private QMUITipDialog loadingDialog;
    @SuppressWarnings("FieldCanBeLocal")
    private QMUITipDialog tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Subclasses return true to draw under a translucent status bar; otherwise the bar is put in
     * light mode.
     */
    protected boolean isImmersiveStatusBar() {
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 在setContentView之前调用
     */
    protected void beforeSetContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        self = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        // setContentView must come before ButterKnife.bind, which finds views in the inflated
        // layout; initData runs last so it sees the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    protected void showInfoDialog(View anchor, String content) {
        // Closes any tip still showing so the new one replaces it; the fail icon marks this tip as
        // an error.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(content);
        tipDialog = builder.create();
        tipDialog.show();
        // The dismiss is posted through the anchor view and runs about 1000 ms later.
        anchor.postDelayed(this::dismissTipDialog, 1000);

    }

    protected void showLoadingDialog(String content) {
        // Replaces any earlier loading dialog; this one stays open until dismissLoadingDialog is
        // called.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        loadingDialog = builder.create();
        loadingDialog.show();

    }

    private void dismissTipDialog() {
        // The isShowing check lets a delayed dismiss run harmlessly after the tip was already
        // closed or replaced.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showTipDialog(View anchor, String content) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(content);
        tipDialog = builder.create();
        tipDialog.show();
        anchor.postDelayed(this::dismissTipDialog, 1000);

    }


    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches turnSystemPermissionBack; the result code and data are
        // not read.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus if a subclass registered, so the bus keeps no
        // reference to a destroyed activity.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and set to null after super.onDestroy, so a delayed dismiss
        // that runs later finds null and does nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
