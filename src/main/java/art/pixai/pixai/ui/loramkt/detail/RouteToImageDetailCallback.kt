/*
 * Forwards a tapped artwork to the detail fragment, which routes to that image's detail screen.
 */
package art.pixai.pixai.ui.loramkt.detail

import io.zalvovio.graphql.model.fragment.ArtworkBase

class RouteToImageDetailCallback(private val fragment: GenerationModelDetailFragment) :
    (ArtworkBase) -> Unit {
    override fun invoke(artwork: ArtworkBase) {
        fragment.routeToImageDetail(artwork)
    }
}
