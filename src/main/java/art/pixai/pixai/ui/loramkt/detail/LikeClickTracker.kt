/*
 * Sends a like_click analytics event for one artwork, carrying its id, author id, tags and NSFW
 * flag.
 */
package art.pixai.pixai.ui.loramkt.detail

import art.pixai.pixai.paging.ArtworkWithLikeState

import io.zalvovio.lib_tracker.TrackerService

class LikeClickTracker(private val artworkState: ArtworkWithLikeState) : (Throwable?) -> Unit {
    /**
     * The error argument is not read, so the event is tracked whether or not the like failed.
     */
    override fun invoke(error: Throwable?) {
        TrackerService.track(
            eventName = "like_click",
            extras = mapOf(
                "artworkId" to artworkState.artwork.id,
                "authorId" to artworkState.artwork.authorId,
                "tags" to artworkState.artwork.tags,
                "isNsfw" to artworkState.artwork.isNsfw
            )
        )
    }
}
