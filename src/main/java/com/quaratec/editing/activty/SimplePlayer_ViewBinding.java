/*
 * Wires SimplePlayer's topBar, videoPlayer and bannerView fields from source by id, and any
 * missing or wrongly typed view makes the constructor throw. unbind nulls all three fields and the
 * stored target, and calling it twice throws IllegalStateException.
 */
package com.quaratec.editing.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
    private SimplePlayer target;

    public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        // bannerView is checked only as a ViewGroup, so any container type in the layout satisfies
        // the lookup.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SimplePlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeat unbind fail the check above.
        this.target = null;
        target.topBar = null;
        target.videoPlayer = null;
        target.bannerView = null;
    }

}
