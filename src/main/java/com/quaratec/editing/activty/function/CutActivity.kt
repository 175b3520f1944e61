/*
 * Lets the user pick a start and end time on a RangeSeekBar and trims the video to that span with
 * EpEditor. The bar is set up on the first prepare of the looping VideoView from the player's
 * duration. Its listener updates the thumb labels, the length text and the whole-second startTime
 * and endTime. startProcessing clips from startTime for endTime - startTime seconds. onPause and
 * onResume keep the playback position.
 */
package com.quaratec.editing.activty.function

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaUtils
import com.quaratec.editing.App
import com.quaratec.editing.R
import com.quaratec.editing.util.FileUtil
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class CutActivity : MediaProcessActivity() {

    /**
     * Starts CutActivity with the "videoPath" extra; a null context makes the call do nothing.
     */
    companion object Launcher {
        @JvmStatic
        fun launch(context: Context?, path: String) {
            context?.startActivity<CutActivity>("videoPath" to path)
        }
    }

    /**
     * Guards the one-time setup of the range bar on the first prepare.
     */
    private var prepared = false
    /**
     * Whole seconds, written only by onRangeChanged and read by startProcessing.
     */
    private var startTime = 0
    private var endTime = 0
    private var savedPosition = 0

    override fun getLayoutId(): Int = R.layout.activity_fun_cut

    override fun initData() {
        setupFixedTopBar(find<QMUITopBarLayout>(R.id.topBar), "时长裁剪")
        if (validateVideoPath()) {
            setupPlayer()
            showBannerAd(find<FrameLayout>(R.id.bannerContainer))
        }
    }

    private fun setupPlayer() {
        // Each prepare resumes playback from savedPosition; the range bar is configured only the
        // first time.
        find<VideoView>(R.id.videoView).setOnPreparedListener { mp ->
            val vv = find<VideoView>(R.id.videoView)
            if (!vv.isPlaying) {
                vv.seekTo(savedPosition)
                vv.start()
            }
            if (prepared) return@setOnPreparedListener
            find<RangeSeekBar>(R.id.sbRangeTime).apply {
                setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onStartTrackingTouch(view: RangeSeekBar, isRefresh: Boolean) {}
                    override fun onStopTrackingTouch(view: RangeSeekBar, isRefresh: Boolean) {}
                    override fun onRangeChanged(
                        view: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {
                        view.getLeftSeekBar().setIndicatorText(MediaUtils.formatTime(leftValue.toLong()))
                        view.getRightSeekBar().setIndicatorText(MediaUtils.formatTime(rightValue.toLong()))
                        // Range values are in milliseconds, the clip is set in seconds
                        startTime = (leftValue / 1000).toInt()
                        // Truncation drops fractions: 2500 ms and 9900 ms give 2 and 9, so the
                        // clip lasts 7 s although the selected span was 7400 ms.
                        endTime = (rightValue / 1000).toInt()
                        this@CutActivity.find<TextView>(R.id.tvVideoCutterTime).text =
                            MediaUtils.formatDuration("裁剪时长：", rightValue.toLong(), leftValue.toLong())
                    }
                })
                // The bar spans 0 to the player's duration in milliseconds, and setProgress
                // selects the whole video at the start.
                setRange(0F, mp.duration.toFloat(), 1000F)
                setProgress(0F, mp.duration.toFloat())
            }
            prepared = true
        }
        playLooping(find<VideoView>(R.id.videoView), videoPath)
    }

    override fun startProcessing() {
        showLoadingDialog("")
        val outputPath = App.getContext().getMoviesPath() +
            "/video_" + FileUtil.generateTimestampName() + "." + videoPath.substringAfterLast('/').substringAfterLast('.', "mp4")
        // Taking the name after the last '/' first means a dot in a folder, as in /a.b/clip, gives
        // no extension, so that file is written as .mp4.
        val epVideo = EpVideo(videoPath)
        // The second argument is a length, not an end time: a start of 2 and an end of 9 give
        // clip(2, 7).
        epVideo.clip(startTime.toFloat(), (endTime - startTime).toFloat())
        EpEditor.exec(epVideo, EpEditor.OutputOption(outputPath), createSaveCallback(outputPath))
    }

    override fun onPause() {
        val vv = find<VideoView>(R.id.videoView)
        if (vv.isPlaying) {
            // The position is saved only while the video plays; a paused video keeps the earlier
            // value.
            savedPosition = vv.currentPosition
            vv.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val vv = find<VideoView>(R.id.videoView)
        if (!vv.isPlaying) {
            // Playback restarts from savedPosition whenever it is stopped on resume.
            vv.seekTo(savedPosition)
            vv.start()
        }
    }
}
