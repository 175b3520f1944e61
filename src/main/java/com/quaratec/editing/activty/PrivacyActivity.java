/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the "type" extra set in start.
 * After each page load, two JavaScript functions on the page are called with the company name and
 * the app name.
 */
package com.quaratec.editing.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls below to run page functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, and both results are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
            }
        });
        // Type 0 shows the privacy policy and 2 the purchase notes; any other value, e.g. 1, shows
        // the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        // The right-hand top bar button only closes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
