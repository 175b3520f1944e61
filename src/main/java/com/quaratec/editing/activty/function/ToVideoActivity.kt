/*
 * Reads the picture paths, shows them as thumbnails in a three-column grid, and on save builds one
 * ffmpeg command line for EpEditor. initData calls validateVideoPath, which fills paths and closes
 * the screen if the list is empty or a file can't be read. startProcessing reads paths[0] for the
 * orientation and every path for the inputs, so it depends on that check having passed. Success
 * and failure are both reported through createSaveCallback, which also closes the loading dialog.
 */
package com.quaratec.editing.activty.function

import VideoHandle.EpEditor
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratec.editing.App
import com.quaratec.editing.R
import com.quaratec.editing.util.FileUtil
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import java.io.File

/**
 * Makes one mp4 of the picked pictures in their order, each shown for one second, fitted into
 * 720x1280 (1280x720 when the first picture is landscape) on black.
 */
class ToVideoActivity : MediaProcessActivity() {

    companion object launcher {
        fun start(context: Context?, paths: ArrayList<String>, title: String) {
            context?.startActivity<ToVideoActivity>("paths" to paths, "title" to title)
        }
    }

    /**
     * Empty until validateVideoPath fills it from the "paths" extra.
     */
    private var paths: List<String> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_fun_video

    override fun initData() {
        setupFixedTopBar(find(R.id.topBar), intent.getStringExtra("title").orEmpty())
        // The override below reads "paths" rather than "videoPath", so the inherited videoPath
        // field is never set in this class.
        if (validateVideoPath()) {
            find<RecyclerView>(R.id.recyclerImages).apply {
                layoutManager = GridLayoutManager(this@ToVideoActivity, 3)
                // The adapter is given a mutable copy of paths.
                adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, paths.toMutableList()) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        Glide.with(holder.itemView).load(File(item)).centerCrop().into(holder.getView<ImageView>(R.id.ivImage))
                    }
                }
            }
            showBannerAd(find<FrameLayout>(R.id.bannerContainer))
        }
    }

    /** There is no single video here: the pictures of the "paths" extra must all be readable. */
    override fun validateVideoPath(): Boolean {
        paths = intent.getStringArrayListExtra("paths").orEmpty()
        return checkReadable(paths)
    }

    override fun startProcessing() {
        showLoadingDialog("")
        // With inJustDecodeBounds set, decodeFile reads only the picture's size and not its
        // pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(paths[0], bounds)
        // A 64x96 first picture is not wider than it is tall, so the size is "720:1280". Each
        // picture is scaled to fit inside that size, giving 720x1080 here, and then padded onto
        // black with 100 px above and below.
        val size = if (bounds.outWidth > bounds.outHeight) "1280:720" else "720:1280"
        // One input per picture, a single frame lasting one second
        val inputs = paths.joinToString(" ") { "-framerate 1 -loop 1 -t 1 -i $it" }
        // setsar=1 and fps=25 give every segment the same size, pixel shape and rate, which the
        // concat filter needs to join them.
        val fitted = paths.indices.joinToString("") {
            "[$it:v]scale=$size:force_original_aspect_ratio=decrease,pad=$size:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25[v$it];"
        }
        // For three pictures this is "[v0][v1][v2]concat=n=3:v=1:a=0,format=yuv420p": video only,
        // with no audio.
        val joined = paths.indices.joinToString("") { "[v$it]" } + "concat=n=${paths.size}:v=1:a=0,format=yuv420p"
        val outputPath = App.getContext().getMoviesPath() + "/video_" + FileUtil.generateTimestampName() + ".mp4"
        // The length passed is one million per one-second picture, so five pictures give 5000000.
        EpEditor.execCmd("$inputs -filter_complex $fitted$joined $outputPath", paths.size * 1000000L, createSaveCallback(outputPath))
    }
}
