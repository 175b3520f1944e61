/*
 * setupPlayer, called from initData, reads the title and videoUrl extras, sets the top bar, and
 * gives the native player a TxVideoPlayerController before starting playback at once. The banner
 * ad is requested only after playback starts. onDestroy releases the player through
 * NiceVideoPlayerManager's shared instance before the base class runs its own teardown.
 */
package com.quaratec.editing.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.ad.BaseAdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * Plays one video named by the title and videoUrl extras, with a banner ad loaded into bannerView.
 */
public class SimplePlayer extends BaseAdActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The same title is shown in the top bar and in the player controller.
        topBar.setTitle(title);
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(
                view -> onBackClicked(view));
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(videoUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // Playback starts as soon as the screen initialises, with no user action.
        videoPlayer.start();
        showBannerAd(bannerView);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Entry point that packs the two extras setupPlayer reads back.
     */
    public static void start(Context context, String title, String videoUrl) {
        Intent in = new Intent(context, SimplePlayer.class);
        in.putExtra("title", title);
        in.putExtra("videoUrl", videoUrl);
        context.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy stops playback while the bound views are still set.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While videoPlayer.isFullScreen() holds, back calls videoPlayer.exitFullScreen() and the
        // screen stays open. Otherwise back is handled as usual.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

}
