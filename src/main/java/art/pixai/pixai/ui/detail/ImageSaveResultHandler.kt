/*
 * Reacts to the outcome of saving an artwork image by showing a long toast, and on success also
 * logs a download event carrying the artwork id as content id.
 */
package art.pixai.pixai.ui.detail

import android.widget.Toast
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService
import art.pixai.pixai.R

internal class ImageSaveResultHandler(
    private val fragment: ImageDetailFragment,
    private val artwork: ArtworkBase
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Nothing is shown when the fragment has no context, as when it is detached.
        fragment.context?.let {
            if (!result) {
                Toast.makeText(
                    it,
                    fragment.getString(R.string.image_save_failed),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The download event is tracked only for successful saves, before the success
                // toast appears.
                TrackerService.track(
                    "image_dl",
                    extras = mapOf("contentType" to "image", "contentId" to artwork.id)
                )
                Toast.makeText(
                    it,
                    fragment.getString(R.string.image_saved),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
