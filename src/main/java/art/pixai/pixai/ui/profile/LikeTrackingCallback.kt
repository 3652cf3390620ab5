/*
 * Callback for a like request that sends a like_click tracking event carrying the artwork's id,
 * author, tags and NSFW flag.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.paging.ArtworkWithLikeState
import io.zalvovio.lib_tracker.TrackerService

class LikeTrackingCallback(private val artworkState: ArtworkWithLikeState) : (Throwable?) -> Unit {
    /**
     * The result is ignored, so the event is tracked whether the like failed or succeeded.
     */
    override fun invoke(result: Throwable?) {
        TrackerService.track(
            eventName = "like_click", extras = mapOf(
                "artworkId" to artworkState.artwork.id,
                "authorId" to artworkState.artwork.authorId,
                "tags" to artworkState.artwork.tags,
                "isNsfw" to artworkState.artwork.isNsfw,
            )
        )
    }
}
