package com.quaratec.editing;

/**
 * View ids under the names the screens read them by; each is the R.id of the same name.
 */
public final class ViewIds {
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int cl_edit_text = R.id.cl_edit_text;
    public static final int cropView = R.id.cropView;
    public static final int et_content = R.id.et_content;
    public static final int fl_container = R.id.fl_container;
    public static final int ib_add_text = R.id.ib_add_text;
    public static final int pickAudios = R.id.pickAudios;
    public static final int pickImage = R.id.pickImage;
    public static final int pickImages = R.id.pickImages;
    public static final int pickVideos = R.id.pickVideos;
    public static final int recyclerCrop = R.id.recyclerCrop;
    public static final int recycler_text_color = R.id.recycler_text_color;
    public static final int rl_sticker = R.id.rl_sticker;
    public static final int sbRangeTime = R.id.sbRangeTime;
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int topbar = R.id.topbar;
    public static final int tvVideoCutterTime = R.id.tvVideoCutterTime;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_hint_delete = R.id.tv_hint_delete;
    public static final int tv_tag = R.id.tv_tag;
    public static final int videoView = R.id.videoView;
    public static final int video_view = R.id.video_view;
}
