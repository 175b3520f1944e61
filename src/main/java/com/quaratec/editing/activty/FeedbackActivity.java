/*
 * Feedback screen with a text box and a submit button: submit shows a success toast, empties the
 * field and closes the screen, while the top bar's right button only closes it.
 */
package com.quaratec.editing.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.ad.BaseAdActivity;

public class FeedbackActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
    }

    /**
     * Reached through FeedbackActivity_ViewBinding, which forwards each btnSubmit tap here; the
     * switch acts only on that id.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                Toast.makeText(self, "提交成功", Toast.LENGTH_SHORT).show();
                etContent.setText("");
                finish();
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

}
