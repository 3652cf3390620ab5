/*
 * Maps a chosen share channel to a share-text action for the artwork and records a tracking event
 * for that channel. Each URL getter returns a function that is called at once to build the text
 * passed to shareText.
 */
package art.pixai.pixai.ui.detail

import art.pixai.pixai.kits.ShareType
import art.pixai.pixai.kits.getFacebookShareUrl
import art.pixai.pixai.kits.getPinterestShareUrl
import art.pixai.pixai.kits.getRedditShareUrl
import art.pixai.pixai.kits.getTwitterShareUrl
import art.pixai.pixai.kits.shareText
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService

internal class ShareChannelHandler(private val artwork: ArtworkBase, private val fragment: ImageDetailFragment) :
    (ShareType) -> Unit {
    override fun invoke(type: ShareType) {
        // The event is tracked only after shareText returns, so an exception while building or
        // sharing the text skips it.
        when (type) {
            ShareType.ShareFacebook -> {
                shareText(
                    fragment.requireContext(),
                    getFacebookShareUrl(artwork)()
                )
                TrackerService.track("share_facebook_btn_click")
            }

            ShareType.SharePinterest -> {
                shareText(
                    fragment.requireContext(),
                    getPinterestShareUrl(artwork)()
                )
                TrackerService.track("share_pinterest_btn_click")
            }

            // Unlike the Facebook and Pinterest builders, the Twitter and Reddit builders also
            // take a context.
            ShareType.ShareTwitter -> {
                shareText(
                    fragment.requireContext(),
                    getTwitterShareUrl(fragment.requireContext(), artwork)()
                )
                TrackerService.track("share_twitter_btn_click")
            }

            ShareType.ShareReddit -> {
                shareText(
                    fragment.requireContext(),
                    getRedditShareUrl(fragment.requireContext(), artwork)()
                )
                TrackerService.track("share_reddit_btn_click")
            }
        }
    }
}
