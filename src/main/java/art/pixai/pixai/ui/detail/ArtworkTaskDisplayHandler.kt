/*
 * Receives a combined artwork and task, ignores null results, pushes both to the fragment's main
 * display, and records the artwork's id, author, tags and NSFW flag for like tracking.
 */
package art.pixai.pixai.ui.detail

import kotlin.Unit

internal class ArtworkTaskDisplayHandler(private val fragment: ImageDetailFragment) :
    (ArtworkTaskCombine?) -> Unit {
    override fun invoke(result: ArtworkTaskCombine?) {
        result ?: return
        val (artwork, task) = result
        fragment.updateMainDisplay(artwork, task)
        fragment.likeTrackMap = mapOf(
            "artworkId" to artwork.id,
            "authorId" to artwork.authorId,
            "tags" to artwork.tags,
            "isNsfw" to artwork.isNsfw
        )
    }
}
