/*
 * Loads a media image and, once it has drawn, captures the whole view as a bitmap and saves it,
 * reporting the result through callback with the media id. update resets the render state, sizes
 * the image by the media's ratio and starts a Glide load. The load listener either reports failure
 * or counts a finished render. When the count reaches its target and autoShareMode is on,
 * saveBitmap waits for a real layout and then draws and saves on the main thread.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import art.pixai.pixai.R
import art.pixai.pixai.kits.genSaveFileName
import art.pixai.pixai.kits.saveBitmap as saveScreenShot
import art.pixai.pixai.ui.ComposeApplication
import art.pixai.pixai.ui.helper.dimensionRatio
import art.pixai.pixai.ui.helper.find
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.zalvovio.graphql.model.fragment.MediaBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Successful image loads needed before the view counts as rendered. With one image, the
         * first onResourceReady triggers the save.
         */
        private const val TOTAL_RENDER_COUNT = 1
    }

    lateinit var media: MediaBase

    init {
        inflate(context, R.layout.view_share_image, this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this lookup sees the
     * inflated layout only because it comes after init.
     */
    private val mainImage = findViewById<AppCompatImageView>(R.id.main_image)!!
    var callback: (Boolean, String) -> Unit = { _, _ -> }
    /**
     * When false, a failed load reports nothing and a finished render does not save.
     */
    var autoShareMode = true

    fun update(media: MediaBase) {
        this.media = media
        // Resetting before a new load keeps a count left over from earlier media from marking this
        // one as rendered.
        clearRenderCount()
        val imageParams = mainImage.layoutParams as LayoutParams
        imageParams.dimensionRatio = media.dimensionRatio()
        mainImage.layoutParams = imageParams

        Glide.with(this)
            .load(media.find(false))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (autoShareMode) {
                        callback(false, media.id)
                    }
                    // Returning false lets Glide still handle the failure and set the drawable on
                    // the target as usual.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    updateRenderCount()
                    return false
                }
            })
            .into(mainImage)
    }

    private var renderCount = 0
    private var rendered = false

    private fun saveBitmap() {
        if (!rendered) {
            callback(false, media.id)
            return
        }
        val application = ComposeApplication.application!!
        application.applicationScope.launch {
            // Wait until the view has been laid out with a real size before drawing it
            while (!ViewCompat.isLaidOut(this@ShareImageView) || width == 0 || height == 0) {
                delay(200)
            }
            withContext(Dispatchers.Main) {
                // drawToBitmap needs a laid-out view, which the loop above waits for, and it runs
                // on the main thread.
                val bitmap = drawToBitmap()
                val msg =
                    saveScreenShot(context, bitmap, media.genSaveFileName())
                // A non-null result from the saver counts as success.
                if (msg != null) {
                    callback(true, media.id)
                } else {
                    callback(false, media.id)
                }
            }
        }
    }

    private fun updateRenderCount() {
        renderCount += 1
        // The check is equality rather than >=, so loads past the target do not trigger another
        // save.
        if (renderCount == TOTAL_RENDER_COUNT) {
            rendered = true
            if (autoShareMode) {
                saveBitmap()
            }
        }
    }

    private fun clearRenderCount() {
        renderCount = 0
        rendered = false
    }
}
