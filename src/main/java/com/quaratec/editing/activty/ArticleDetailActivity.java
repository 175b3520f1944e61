/*
 * Shows one article in a web view. The URL comes from a Serializable ArticleModel extra, the page
 * is fetched and trimmed with Jsoup off the main thread, and the resulting HTML is passed back to
 * the UI thread for display. A loading dialog covers the fetch and is dismissed on success or I/O
 * failure, and a banner ad is requested at the same time.
 */
package com.quaratec.editing.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.ad.BaseAdActivity;
import com.quaratec.editing.entity.ArticleModel;
import com.quaratec.editing.view.ProgressWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "model" extra is required: without it model is null and reading model.url throws.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
        showBannerAd(bannerView);
    }


    private void loadArticle(String url) {
        showLoadingDialog("加载中...");
        // Runs on a new thread because Jsoup's get() blocks on network I/O, which Android does not
        // allow on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element document = Jsoup.connect(url).get();
                    // Selected before the edits below, which still appear in el.html() because the
                    // selection holds the same nodes that get changed.
                    Elements el = document.getElementsByClass("single-content");

                    for (Element img : document.getElementsByTag("img")) {
                        img.removeAttr("style");
                        // Inline styles are removed and the sizes reset so images scale to the web
                        // view's width.
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    for (Element tag : document.getElementsByTag("a")) {
                        tag.removeAttr("href");
                    }

                    Elements replyReads = document.getElementsByClass("reply-read");
                    if (replyReads != null) {
                        replyReads.remove();
                    }
                    // Joins the inner HTML of every matched element; if nothing matches, this is
                    // an empty string.
                    String html = el.html();
                    // post() moves the result to the UI thread, where the dialog and the web view
                    // have to be touched.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showInfoDialog(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        };
        thread.start();
    }

}
