package com.quaratec.editing.activty.function

import Jni.VideoUitls
import VideoHandle.EpEditor
import android.content.Context
import android.widget.FrameLayout
import android.widget.VideoView
import com.quaratec.editing.App
import com.quaratec.editing.R
import com.quaratec.editing.util.FileUtil
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * Turns the whole video into a GIF of 10 frames a second, 480 px wide, with a palette made from
 * the video itself.
 */
class ToGifActivity : MediaProcessActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, path: String, title: String) {
            context?.startActivity<ToGifActivity>("videoPath" to path, "title" to title)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_fun_gif

    override fun initData() {
        setupFixedTopBar(find(R.id.topBar), intent.getStringExtra("title").orEmpty())
        if (validateVideoPath()) {
            playLooping(find(R.id.videoView), videoPath)
            showBannerAd(find<FrameLayout>(R.id.bannerContainer))
        }
    }

    override fun startProcessing() {
        find<VideoView>(R.id.videoView).pause()
        showLoadingDialog("")
        val outputPath = App.getContext().getMoviesPath() + "/gif_" + FileUtil.generateTimestampName() + ".gif"
        // split feeds the frames both to palettegen and, with that palette, to paletteuse
        val cmd = "-i $videoPath -vf fps=10,scale=480:-1:flags=lanczos,split[a][b];[a]palettegen[p];[b][p]paletteuse $outputPath"
        EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), createSaveCallback(outputPath))
    }

    override fun onPause() {
        find<VideoView>(R.id.videoView).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        find<VideoView>(R.id.videoView).start()
    }
}
