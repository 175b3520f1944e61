/*
 * The constructor adds the bar as a child view and installs a chrome client that drives it.
 */
package com.quaratec.editing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * WebView with a thin horizontal progress bar along its top edge. The bar follows the page load
 * progress and hides once loading reaches 100.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // WebView.LayoutParams takes x and y, so x 0 and y 0 pin the 3 dp bar, at full width, to
        // the top-left corner.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 3), 0, 0));
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A value of 100 hides the bar. Any lower value, such as 40 on a new load, shows
                // it again.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
