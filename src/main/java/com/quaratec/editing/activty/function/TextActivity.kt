/*
 * Lets the user place typed text stickers over a looping video and burn them into a new video
 * file. Once the player is prepared, the sticker layer is resized to the video's aspect ratio.
 * Each confirmed text is drawn from the preview label into a bitmap, which becomes the background
 * of a draggable TouchView inside that layer. Saving captures the whole layer, scales it to the
 * video's pixel size, writes it as an image and runs an overlay command through EpEditor. The
 * video dimensions that scale depends on are only set by the prepared listener.
 */
package com.quaratec.editing.activty.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.quexin.pickmedialib.BitmapUtils
import com.quaratec.editing.App
import com.quaratec.editing.R
import com.quaratec.editing.adapter.ColorAdapter
import com.quaratec.editing.util.FileUtil
import com.quaratec.editing.view.TouchView

import Jni.VideoUitls
import VideoHandle.EpEditor

import org.jetbrains.anko.startActivity

import kotlin.concurrent.thread

/**
 * 视频添加文字贴纸 Activity
 */
class TextActivity : MediaProcessActivity() {

    /**
     * Set after the first prepared callback has sized the sticker layer, so later prepared
     * callbacks restart playback without resizing the layer again.
     */
    private var videoReady = false
    /**
     * Pixel width of the source video, read from the MediaPlayer when it is prepared; together
     * with videoHeight it is the target size when the sticker layer is scaled for saving.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Playback position in milliseconds, saved in onPause and sought to in onResume and in the
     * prepared listener.
     */
    private var savedPosition = 0
    /**
     * Screen size in pixels, read in setupListeners and used as the drag bounds for every new
     * sticker.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_text
    }

    override fun initData() {
        setupFixedTopBar(findViewById(R.id.top_bar), "添加文字")
        // The player, the listeners and the keyboard are set up only when validateVideoPath
        // returns true.
        if (validateVideoPath()) {
            initVideoPlayer()
            presentKeyboard(findViewById(R.id.fl_container))
        }
    }

    override fun startProcessing() {
        // An empty sticker layer has nothing to overlay, so this returns before pausing playback
        // or showing the loading dialog.
        if (findViewById<RelativeLayout>(R.id.rl_sticker).childCount == 0) {
            showInfoDialog(findViewById(R.id.top_bar), "未添加文字，无需保存")
            return
        }

        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).pause()
        }

        showLoadingDialog("正在保存...")
        // The sticker layer is captured on the UI thread. Scaling and writing the bitmap happen on a
        // worker thread, and the editor call is posted back to the UI thread.
        val bitmap = BitmapUtils.createBitmapFromView(findViewById<RelativeLayout>(R.id.rl_sticker))
        thread {
            val matrix = Matrix()
            // 将贴纸层缩放到视频的实际分辨率
            matrix.postScale(videoWidth * 1f / bitmap.width, videoHeight * 1f / bitmap.height)
            // The filter flag set to true smooths the image while it is scaled up or down.
            val resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val file = BitmapUtils.saveBitmap(this, resultBitmap, App.getContext().cacheTempPath)
            val savedFile = "${App.getContext().moviesPath}/video_${FileUtil.generateTimestampName()}.mp4"
            // The overlay filter with no options places the second input, the sticker image, at
            // the top-left corner of the video. Because the image is the full frame size, the
            // stickers land where they appeared on screen.
            val cmdStr = "-i $videoPath -i $file -filter_complex overlay $savedFile"
            runOnUiThread {
                // The editor is started from the UI thread, and createSaveCallback receives the
                // output path so it can refer to the new file.
                EpEditor.execCmd(cmdStr, VideoUitls.getDuration(videoPath), createSaveCallback(savedFile))
            }
        }
    }

    private fun initVideoPlayer() {
        findViewById<VideoView>(R.id.video_view).setOnPreparedListener { mp ->
            if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
                findViewById<VideoView>(R.id.video_view).seekTo(savedPosition)
                findViewById<VideoView>(R.id.video_view).start()
            }
            if (!videoReady) {
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                val layoutParams = findViewById<RelativeLayout>(R.id.rl_sticker).layoutParams
                // This compares aspect ratios so the layer fits inside its current size. Example:
                // a 1920x1080 video (1.78) in a 1080x1500 layer (0.72) is wider, so the width
                // stays 1080 and the height becomes 1080/1.78 ≈ 607. A 1080x1920 video (0.5625)
                // takes the else branch, keeping height 1500 and getting width ≈ 843.
                if (videoWidth / videoHeight.toFloat() > findViewById<RelativeLayout>(R.id.rl_sticker).width / findViewById<RelativeLayout>(R.id.rl_sticker).height.toFloat()) {
                    layoutParams.width = findViewById<RelativeLayout>(R.id.rl_sticker).width
                    layoutParams.height = (findViewById<RelativeLayout>(R.id.rl_sticker).width / (videoWidth / videoHeight.toFloat())).toInt()
                } else {
                    layoutParams.width = ((videoWidth / videoHeight.toFloat()) * findViewById<RelativeLayout>(R.id.rl_sticker).height).toInt()
                    layoutParams.height = findViewById<RelativeLayout>(R.id.rl_sticker).height
                }
                findViewById<RelativeLayout>(R.id.rl_sticker).layoutParams = layoutParams
                videoReady = true
            }
        }
        // Playback starts here, and the prepared listener above does the sizing once the player
        // reports the video dimensions.
        playLooping(findViewById(R.id.video_view), videoPath)
        setupListeners()
    }

    private fun setupListeners() {
        screenWidth = QMUIDisplayHelper.getScreenWidth(this)
        screenHeight = QMUIDisplayHelper.getScreenHeight(this)
        findViewById<QMUIAlphaImageButton>(R.id.ib_add_text).setOnClickListener {
            showEditPanel(findViewById(R.id.cl_edit_text))
            // The keyboard is shown after a 300 ms delay, which gives the panel's slide-in time to
            // start.
            QMUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.et_content), 300)
        }
        findViewById<QMUIAlphaTextView>(R.id.tv_cancel).setOnClickListener {
            hideEditPanel(findViewById(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById(R.id.et_content))
        }
        findViewById<QMUIAlphaTextView>(R.id.tv_confirm).setOnClickListener {
            hideEditPanel(findViewById(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_content))
            // Blank or whitespace-only text closes the panel without creating a sticker.
            if (findViewById<EditText>(R.id.et_content).text.toString().trim().isNotEmpty()) {
                addTextSticker()
            }
        }
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The preview label mirrors the input. addTextSticker later draws this label, not
                // the EditText, into the sticker bitmap.
                findViewById<TextView>(R.id.tv_tag).text = findViewById<EditText>(R.id.et_content).text
            }
        })
        // 设置输入框字体
        findViewById<EditText>(R.id.et_content).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_tag).typeface = Typeface.DEFAULT
        val rvColor = findViewById<RecyclerView>(R.id.recycler_text_color)
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (colorAdapter.selectPosition(position)) {
                findViewById<TextView>(R.id.tv_tag).setTextColor(colorAdapter.getItem(position))
                findViewById<EditText>(R.id.et_content).setTextColor(colorAdapter.getItem(position))
            }
        }
        // The colors are laid out eight per row.
        rvColor.layoutManager = GridLayoutManager(this, 8)
        rvColor.adapter = colorAdapter
        (rvColor.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    private fun showEditPanel(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun hideEditPanel(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    private fun addTextSticker() {
        // The sticker takes the preview label's current measured size and is centered in the
        // sticker layer.
        val touchView = TouchView(this)
        val stickerWidth = findViewById<TextView>(R.id.tv_tag).width
        val stickerHeight = findViewById<TextView>(R.id.tv_tag).height
        val params = RelativeLayout.LayoutParams(stickerWidth, stickerHeight)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        touchView.layoutParams = params
        val bitmap = Bitmap.createBitmap(findViewById<TextView>(R.id.tv_tag).width, findViewById<TextView>(R.id.tv_tag).height, Bitmap.Config.ARGB_8888)
        // The label is drawn into the bitmap as it currently looks, so the text, color and
        // typeface are frozen into the sticker.
        findViewById<TextView>(R.id.tv_tag).draw(Canvas(bitmap))
        touchView.background = BitmapDrawable(resources, bitmap)
        touchView.setLimitsX(0, screenWidth)
        // Drags are bounded by the screen width and by the screen height minus 82 dp. Leaving
        // these bounds turns the delete hint red, and returning turns it white.
        touchView.setLimitsY(0, screenHeight - QMUIDisplayHelper.dp2px(this, 82))
        touchView.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun onInnerLimits(offsetX: Float, offsetY: Float) {
                findViewById<TextView>(R.id.tv_hint_delete).setTextColor(Color.WHITE)
            }

            override fun onOuterLimits(offsetX: Float, offsetY: Float) {
                findViewById<TextView>(R.id.tv_hint_delete).setTextColor(Color.RED)
            }
        })
        touchView.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView, motionEvent: MotionEvent) {
                findViewById<TextView>(R.id.tv_hint_delete).visibility = View.VISIBLE
            }

            override fun onUp(view: TouchView, motionEvent: MotionEvent) {
                findViewById<TextView>(R.id.tv_hint_delete).visibility = View.GONE
                // 拖出范围后松手即删除该贴纸
                if (view.isOutLimits()) {
                    findViewById<ViewGroup>(R.id.rl_sticker).removeView(view)
                }
            }

            override fun onMove(view: TouchView, motionEvent: MotionEvent) {
            }
        })
        findViewById<RelativeLayout>(R.id.rl_sticker).addView(touchView)
        // Both the input and the label are cleared so the next sticker starts from empty text.
        findViewById<EditText>(R.id.et_content).setText("")
        findViewById<TextView>(R.id.tv_tag).text = ""
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only if the video was playing, so pausing twice does not overwrite
        // it with a later value.
        if (findViewById<VideoView>(R.id.video_view).isPlaying) {
            savedPosition = findViewById<VideoView>(R.id.video_view).currentPosition
            findViewById<VideoView>(R.id.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!findViewById<VideoView>(R.id.video_view).isPlaying) {
            findViewById<VideoView>(R.id.video_view).seekTo(savedPosition)
            findViewById<VideoView>(R.id.video_view).start()
        }
    }

    companion object {
        /**
         * 启动当前Activity
         * @param context
         * @param path
         */
        @JvmStatic
        fun launch(context: Context?, path: String) {
            // A null context is ignored. Otherwise the path is passed as the "videoPath" extra.
            if (context != null) {
                context.startActivity<TextActivity>("videoPath" to path)
            }
        }
    }

    override fun doOnBackPressed() {
        // While the edit panel is visible, back only closes the panel and hides the keyboard. A
        // second back press goes to the default handling.
        if (findViewById<ConstraintLayout>(R.id.cl_edit_text).visibility == View.VISIBLE) {
            hideEditPanel(findViewById(R.id.cl_edit_text))
            QMUIKeyboardHelper.hideKeyboard(findViewById(R.id.et_content))
        } else {
            super.doOnBackPressed()
        }
    }
}
