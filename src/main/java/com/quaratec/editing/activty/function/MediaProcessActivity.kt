package com.quaratec.editing.activty.function

import VideoHandle.OnEditorListener
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import android.widget.VideoView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quaratec.editing.R
import com.quaratec.editing.ad.BaseAdActivity
import java.io.File

/**
 * Base of the editors: the source video from the "videoPath" extra, a top bar whose "保存" action
 * calls startProcessing, a looping preview and the report of a finished save.
 */
abstract class MediaProcessActivity : BaseAdActivity() {

    lateinit var videoPath: String

    abstract fun startProcessing()

    /**
     * Takes the "videoPath" extra. A missing extra or file that cannot be read is reported and
     * closes the screen.
     */
    open fun validateVideoPath(): Boolean {
        val path = intent.getStringExtra("videoPath")
        if (!checkReadable(listOf(path))) return false
        videoPath = path!!
        return true
    }

    /** True when there are paths and each names a readable file; otherwise reports and closes. */
    protected fun checkReadable(paths: List<String?>): Boolean {
        if (paths.isNotEmpty() && paths.all { it != null && File(it).isFile && File(it).canRead() }) return true
        Toast.makeText(applicationContext, "文件不存在或无法读取", Toast.LENGTH_SHORT).show()
        finish()
        return false
    }

    fun setupFixedTopBar(topBar: QMUITopBarLayout, title: String) {
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { startProcessing() }
    }

    /** Plays the file in the view and starts it again each time it ends. */
    fun playLooping(videoView: VideoView, path: String) {
        videoView.setOnCompletionListener { videoView.start() }
        videoView.setVideoPath(path)
        videoView.start()
    }

    /** Lets the soft keyboard push the container's content up by padding its bottom. */
    fun presentKeyboard(container: View) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    /** Reports the save on the UI thread: the output path on success, a failure message otherwise. */
    fun createSaveCallback(outputPath: String): OnEditorListener = object : OnEditorListener {
        override fun onSuccess() = report("已保存到：$outputPath")

        override fun onFailure() = report("保存失败")

        override fun onProgress(progress: Float) {}
    }

    private fun report(message: String) = runOnUiThread {
        dismissLoadingDialog()
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
