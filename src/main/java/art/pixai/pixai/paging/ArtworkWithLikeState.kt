/*
 * Wraps an artwork with a mutable like flag and count, and decides whether the artwork may be
 * shown.
 */
package art.pixai.pixai.paging

import art.pixai.pixai.ui.helper.sfw

import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.ArtworkType

data class ArtworkWithLikeState(
    val artwork: ArtworkBase,
    var like: Boolean,
    var likeCount: Int,
) {
    /**
     * Shown only if the author isn't blocked by the current user and the artwork passes sfw(); a
     * missing author counts as not blocked.
     */
    val canShow: Boolean get() {
        val notBlocked = !(artwork.author?.userBase?.blockedByMe ?: false)
        val sfwPassed = artwork.sfw()
        return notBlocked && sfwPassed
    }

    companion object {
        fun buildFromArtwork(artwork: ArtworkBase): ArtworkWithLikeState {
            return when (artwork.type) {
                /**
                 * Comics and albums take their like state from the linked manga
                 */
                ArtworkType.COMIC, ArtworkType.ALBUM -> {
                    // A missing manga link yields like false and count 0. Other types use the
                    // artwork's own fields with the same defaults.
                    val mangaBase = artwork.manga?.mangaWithFirstChapter?.mangaBase
                    ArtworkWithLikeState(
                        artwork = artwork,
                        like = mangaBase?.liked ?: false,
                        likeCount = mangaBase?.likedCount ?: 0
                    )
                }

                else -> ArtworkWithLikeState(
                    artwork = artwork,
                    like = artwork.liked ?: false,
                    likeCount = artwork.likedCount ?: 0
                )
            }
        }

    }
}
