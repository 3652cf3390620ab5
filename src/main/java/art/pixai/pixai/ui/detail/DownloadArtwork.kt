package art.pixai.pixai.ui.detail

import art.pixai.pixai.kits.downloadMediaSafe
import io.zalvovio.graphql.model.fragment.ArtworkBase

/**
 * The last argument reports the save result to the user.
 */
suspend fun downloadArtwork(artwork: ArtworkBase, fragment: ImageDetailFragment) {
    downloadMediaSafe(
        artwork,
        fragment.context,
        fragment.requestSavePermissionContract,
        ImageSaveResultHandler(fragment, artwork),
    )
}
