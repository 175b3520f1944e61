/*
 * Video lesson tab where list rows and four featured tiles each lead to SimplePlayer. A tap
 * records where the video came from in sourceType, 0 for the list and 1 for the featured set, and
 * records its index in selectedPosition, then calls showAd. onAdClosed later reads both fields to
 * pick the video's name and URL. The cover image shows featured video 3, which is also what
 * tapping it plays.
 */
package com.quaratec.editing.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.activty.SimplePlayer;
import com.quaratec.editing.ad.AdFragment;
import com.quaratec.editing.adapter.VideoAdapter;
import com.quaratec.editing.entity.VideoModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.iv)
    QMUIRadiusImageView2 iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Stays -1 until the first tap. With -1, onAdClosed matches no case and plays nothing.
     */
    private int sourceType = -1;
    /**
     * Indexes VideoModel.getVideo when sourceType is 0 and VideoModel.getVideos when it is 1.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("\u526a\u8f91\u5b66\u4e60");

        // Uses a vertical list, and setList fills the adapter with the whole lesson list from
        // getVideo.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<VideoModel, BaseViewHolder> adapter = new VideoAdapter();
        rv.setAdapter(adapter);
        adapter.setList(VideoModel.getVideo());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter position lines up with getVideo indexes because that same list was
                // passed to setList.
                sourceType = 0;
                selectedPosition = position;
                showAd();
            }
        });

        // Loads the cover of featured video 3 into iv, matching the position that onClick sets for
        // iv.
        Glide.with(getContext()).load(VideoModel.getVideos().get(3).cover).into(iv);
    }

    // Plays the chosen video: 0 picks from the list, 1 from the featured videos.
    @Override
    protected void onAdClosed() {
        // Posted so that playback starts from a later main-thread message rather than inside the
        // ad callback.
        topbar.post(() -> {
            switch (sourceType) {
                case 0:
                    SimplePlayer.start(activity, VideoModel.getVideo().get(selectedPosition).name, VideoModel.getVideo().get(selectedPosition).videoUrl);
                    break;
                case 1:
                    SimplePlayer.start(activity, VideoModel.getVideos().get(selectedPosition).name, VideoModel.getVideos().get(selectedPosition).videoUrl);
                    break;
            }
        });
    }

    @OnClick({
            R.id.qib1,
            R.id.qib2,
            R.id.qib3,
            R.id.iv
    })
    public void onClick(View view) {
        // The featured taps map qib1, qib2, qib3 and iv to getVideos indexes 0 to 3.
        switch (view.getId()) {
            case R.id.qib1:
                sourceType = 1;
                selectedPosition = 0;
                break;
            case R.id.qib2:
                sourceType = 1;
                selectedPosition = 1;
                break;
            case R.id.qib3:
                sourceType = 1;
                selectedPosition = 2;
                break;
            case R.id.iv:
                sourceType = 1;
                selectedPosition = 3;
                break;
            // Other views return without changing state or showing an ad.
            default:
                return;
        }
        showAd();
    }
}
