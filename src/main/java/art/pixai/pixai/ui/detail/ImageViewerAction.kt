/*
 * Opens a full-screen, zoomable viewer for one artwork's public image, animating from the
 * fragment's main image. Glide loads the image, and the overlay's download button saves this same
 * artwork through DownloadClickHandler.
 */
package art.pixai.pixai.ui.detail

import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.helper.`public`
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import io.zalvovio.graphql.model.fragment.ArtworkBase

internal class ImageViewerAction(
    private val artwork: ArtworkBase,
    private val fragment: ImageDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // Nothing opens while NSFW blurring is on and this artwork needs blurring, so a blurred
        // image is not shown at full size here.
        if (GlobalValues.blurNsfw && artwork.needBlur()) {
            return
        }
        val context = fragment.requireContext()
        val overlayView = LargeImageOverlayView(context)
        overlayView.onDownloadClick = DownloadClickHandler(fragment, artwork)
        overlayView.update(artwork)
        // The viewer gets a single-item list, so there is nothing to page through.
        val data = listOf(artwork.media.`public`())
        StfalconImageViewer.Builder<String>(
            fragment.context,
            data,
            ImageLoader { view, image ->
                Glide.with(fragment).load(image).into(view)
            }
        ).withTransitionFrom(fragment.binding.mainImage)
            .allowZooming(true)
            .withHiddenStatusBar(true)
            .withOverlayView(overlayView)
            .withBackgroundColorResource(R.color.colorSurface)
            .show()
    }
}
