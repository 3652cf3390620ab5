package art.pixai.pixai.ui.detail

import art.pixai.pixai.kits.downloadMediaSafe
import io.zalvovio.graphql.model.fragment.ArtworkBase

/**
 * The last argument is a callback that increments the view model's download count.
 */
suspend fun downloadArtwork(artwork: ArtworkBase, fragment: ImageDetailFragment) {
    downloadMediaSafe(
        artwork,
        fragment.context,
        fragment.requestSavePermissionContract,
        { artwork?.let { fragment.vm.incrementDownloads() } },
    )
}
