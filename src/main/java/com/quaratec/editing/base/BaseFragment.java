/*
 * Base for QMUI fragments. onCreateView inflates getLayoutId(), binds ButterKnife and calls
 * initView each time a view is built. onViewCreated calls initData only the first time, guarded by
 * pendingInit. The class also shows self-closing tip dialogs and forwards result code 1025 to
 * turnSystemPermissionBack. On destroy it unregisters from EventBus and cancels its dialogs.
 */
package com.quaratec.editing.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends com.qmuiteam.qmui.arch.QMUIFragment {
    protected FragmentActivity activity;
    @SuppressWarnings("FieldCanBeLocal")
    private QMUITipDialog loadingDialog;
    @SuppressWarnings("FieldCanBeLocal")
    private QMUITipDialog tipDialog;
    /**
     * 是否待初始化
     */
    private boolean pendingInit = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with a null parent, so the root view's layout attributes from XML are not
        // applied against a container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // Runs for every new view, unlike initData.
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The flag outlives view recreation, so initData runs once per fragment instance even if
        // onCreateView runs again.
        if (pendingInit) {
            initData();
            pendingInit = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }


    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showTipDialog(View anchor, String content) {
        // A tip that is already showing stays open; the field now points at the new dialog, and
        // each delayed dismiss acts on whichever dialog the field holds when it runs.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(content);
        tipDialog = builder.create();
        tipDialog.show();
        anchor.postDelayed(this::dismissTipDialog, 1000);

    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results the same way as BaseActivity: only request code 1025 triggers
        // turnSystemPermissionBack.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // Removes a subclass that registered with EventBus before the fragment is destroyed.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
