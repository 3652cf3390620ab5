/*
 * No-argument callback that has the detail fragment copy one artwork's link, passing true.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.graphql.model.fragment.ArtworkBase

internal class CopyLinkAction(
    private val fragment: ImageDetailFragment,
    private val artwork: ArtworkBase,
) : () -> Unit {
    override fun invoke() {
        fragment.copyLink(artwork, true)
    }
}
