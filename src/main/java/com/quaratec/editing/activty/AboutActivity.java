/*
 * Fixed "about" screen: initData sets the title, makes the top bar's right image button close the
 * activity, and shows a fixed version string.
 */
package com.quaratec.editing.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // The button sits on the right but carries the back icon and acts as back by calling
        // finish.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        version.setText("V1.2");
    }


    private void onBackClick(View view) {
        finish();
    }

}
