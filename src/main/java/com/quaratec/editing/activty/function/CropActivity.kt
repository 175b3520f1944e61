/*
 * Lets the user draw a rectangle on a CropImageView next to a looping VideoView, then crops the
 * video to that rectangle with EpEditor. On the first prepare of the player, the crop view is
 * resized to the video's aspect ratio and given a blank bitmap of that size. The CropAdapter grid
 * switches the cropper between a free window and fixed aspect ratios. startProcessing scales the
 * crop window edges to video pixels, runs EpVideo.crop and passes the result to the callback from
 * createSaveCallback. onPause and onResume keep the playback position across interruptions.
 */
package com.quaratec.editing.activty.function

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quaratec.editing.App
import com.quaratec.editing.R
import com.quaratec.editing.adapter.CropAdapter
import com.quaratec.editing.entity.CropModel
import com.quaratec.editing.util.FileUtil
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class CropActivity : MediaProcessActivity() {

    /**
     * Starts CropActivity with the path as the "videoPath" extra; a null context makes the call do
     * nothing.
     */
    companion object Launcher {
        @JvmStatic
        fun launch(context: Context?, path: String) {
            context?.startActivity<CropActivity>("videoPath" to path)
        }
    }

    /**
     * Set after the first prepare so that sizing the crop view happens once, even when the
     * prepared listener fires again.
     */
    private var prepared = false
    /**
     * Playback position in milliseconds, saved in onPause and restored on resume or on the next
     * prepare.
     */
    private var savedPosition = 0
    /**
     * Video size in pixels, read on the first prepare; both stay 0 until then, and startProcessing
     * scales the crop edges by these values.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Crop rectangle in video pixels, filled in only by startProcessing just before the job is
     * built.
     */
    private var cropLeft = 0F
    private var cropTop = 0F
    private var cropWidth = 0F
    private var cropHeight = 0F

    override fun getLayoutId(): Int = R.layout.activity_fun_crop

    override fun initData() {
        setupFixedTopBar(find<QMUITopBarLayout>(R.id.topBar), "尺寸裁剪")
        if (validateVideoPath()) {
            initCropControls()
            showBannerAd(find<FrameLayout>(R.id.bannerContainer))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initCropControls() {
        // Runs on every prepare: it resumes from savedPosition each time, but the sizing below
        // runs only the first time.
        find<VideoView>(R.id.videoView).setOnPreparedListener {
            val vv = find<VideoView>(R.id.videoView)
            if (!vv.isPlaying) {
                vv.seekTo(savedPosition)
                vv.start()
            }
            if (prepared) return@setOnPreparedListener
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            val crop = find<CropImageView>(R.id.cropView)
            val lp = crop.layoutParams
            // For a 1920x1080 video, scale is about 1.78; that is wider than a 1000x1000 view
            // (1.0), so the view becomes 1000x562, while a 720x1280 video (0.5625) gives 562x1000.
            val scale = videoWidth.toFloat() / videoHeight.toFloat()

            // Fit the crop view inside its bounds with the video's aspect ratio
            if (scale > crop.width.toFloat() / crop.height.toFloat()) {
                lp.width = crop.width
                lp.height = (crop.width / scale).toInt()
            } else {
                lp.width = (scale * crop.height).toInt()
                lp.height = crop.height
            }
            crop.layoutParams = lp
            // A new ARGB_8888 bitmap starts out transparent, so the cropper gets an image of the
            // right size to frame without covering the video.
            crop.setImageBitmap(Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888))
            prepared = true
        }
        playLooping(find<VideoView>(R.id.videoView), videoPath)
        find<RecyclerView>(R.id.recyclerCrop).apply {
            layoutManager = GridLayoutManager(this@CropActivity, 5)
            adapter = CropAdapter().apply {
                setUnselectedColor(Color.GRAY)
                setSelectedColor(ContextCompat.getColor(this@CropActivity, R.color.colorPrimary))
                setOnItemClickListener(object : CropAdapter.OnCropSelectListener {
                    override fun onCropSelected(model: CropModel) {
                        val crop = this@CropActivity.find<CropImageView>(R.id.cropView)
                        // Models without a fixed ratio only switch the lock off and leave the
                        // current window as it is; fixed ones also set the X:Y ratio.
                        crop.setFixedAspectRatio(model.isFixAspectRatio)
                        if (model.isFixAspectRatio) {
                            crop.setAspectRatio(model.aspectRatioX, model.aspectRatioY)
                        }
                    }
                })
            }
        }
    }

    override fun startProcessing() {
        val vv = find<VideoView>(R.id.videoView)
        if (vv.isPlaying) vv.pause()
        showLoadingDialog("")
        // Map the crop window edges from view coordinates to video pixels
        cropLeft =
            Edge.LEFT.coordinate * videoWidth / find<CropImageView>(R.id.cropView).width
        cropTop = Edge.TOP.coordinate * videoHeight / find<CropImageView>(R.id.cropView).height
        // Each size is the far edge minus the near edge, both scaled: with a 1000-pixel view over
        // a 1920-pixel video, edges at 250 and 750 give cropLeft 480 and cropWidth 1440 - 480 =
        // 960.
        cropWidth = (Edge.RIGHT.coordinate * videoWidth / find<CropImageView>(R.id.cropView).width) - cropLeft
        cropHeight = (Edge.BOTTOM.coordinate * videoHeight / find<CropImageView>(R.id.cropView).height) - cropTop
        // The output reuses the source file's extension, or mp4 when its name has none.
        val outputPath = App.getContext().getMoviesPath() +
            "/video_" + FileUtil.generateTimestampName() + "." + videoPath.substringAfterLast('/').substringAfterLast('.', "mp4")
        val epVideo = EpVideo(videoPath)
        epVideo.crop(cropWidth, cropHeight, cropLeft, cropTop)
        // What happens after the job finishes is left to the callback that createSaveCallback
        // builds for outputPath.
        EpEditor.exec(epVideo, EpEditor.OutputOption(outputPath), createSaveCallback(outputPath))
    }

    override fun onPause() {
        val vv = find<VideoView>(R.id.videoView)
        if (vv.isPlaying) {
            // The position is saved only while the video plays; if it was already paused, the
            // earlier saved value is kept.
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
