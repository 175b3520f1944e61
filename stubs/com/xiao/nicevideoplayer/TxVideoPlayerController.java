// Stand-in for com.xiao.nicevideoplayer.TxVideoPlayerController: shows the title and a full-screen toggle.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView title;

    /**
     * The library's controller also draws play, progress and time controls; this stub shows only
     * the title and a full-screen toggle.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(0xFFFFFFFF);
        fullScreen.setPadding(pad, pad, pad, pad);
        fullScreen.setOnClickListener(v -> {
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
