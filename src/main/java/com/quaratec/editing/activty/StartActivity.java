/*
 * Gates startup on the privacy dialog. When checkAndShow returns false, LauncherActivity opens at
 * once. Otherwise the callback decides: agreeing opens LauncherActivity, and refusing only closes
 * this screen.
 */
package com.quaratec.editing.activty;

import android.content.Intent;

import com.quaratec.editing.R;
import com.quaratec.editing.base.BaseActivity;
import com.quaratec.editing.view.PrivacyDialogHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        if (!PrivacyDialogHelper.checkAndShow(this, new PrivacyDialogHelper.Callback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(self, LauncherActivity.class));
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
