/*
 * A transparent overlay that inflates a layout holding a download button. Callers assign
 * onDownloadClick and call update with each artwork, so a click passes the latest artwork to that
 * callback.
 */
package art.pixai.pixai.ui.detail

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixai.pixai.R
import art.pixai.pixai.kits.clickWithDebounce
import com.google.android.material.button.MaterialButton
import io.zalvovio.graphql.model.fragment.ArtworkBase

class LargeImageOverlayView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    /**
     * The default does nothing.
     */
    var onDownloadClick: (ArtworkBase) -> Unit = { }
    private lateinit var funcDownload: MaterialButton

    init {
        inflate(context, R.layout.view_large_image_overlay, this)
        setBackgroundColor(Color.TRANSPARENT)
        // requireViewById throws if the inflated layout lacks a view with this id.
        funcDownload = ViewCompat.requireViewById(this, R.id.func_share)
    }

    fun update(artwork: ArtworkBase) {
        // Each call replaces the debounced click handler, binding it to this artwork.
        funcDownload.clickWithDebounce {
            onDownloadClick(artwork)
        }
    }
}
