/*
 * Download callback for the image overlay: shows a loading toast, then saves the artwork in a
 * coroutine on the fragment's lifecycle scope.
 */
package art.pixai.pixai.ui.detail

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import io.zalvovio.graphql.model.fragment.ArtworkBase
import kotlinx.coroutines.launch

internal class DownloadClickHandler(
    private val fragment: ImageDetailFragment,
    private val artwork: ArtworkBase,
) : (ArtworkBase) -> Unit {
    /**
     * The argument is ignored; the artwork captured at construction is the one saved.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: ArtworkBase) {
        Toast.makeText(fragment.context, fragment.getString(R.string.hint_loading), Toast.LENGTH_LONG)
            .show()
        // The coroutine is cancelled when the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            downloadArtwork(artwork, fragment)
        }
    }
}
