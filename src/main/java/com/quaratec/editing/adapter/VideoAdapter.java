/*
 * Shows each VideoModel as a cover image and a name in the item_tab2 layout. The constructor
 * passes only the layout, so the data is supplied later.
 */
package com.quaratec.editing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaratec.editing.R;
import com.quaratec.editing.entity.VideoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel entity) {
        // Glide loads the cover into the row's image view from the adapter's context.
        Glide.with(getContext()).load(entity.cover).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, entity.name);
    }
}
