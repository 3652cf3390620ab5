/*
 * Forwards a user id to the fragment to open that profile.
 */
package art.pixai.pixai.ui.loramkt.detail

class RouteToProfileCallback(private val fragment: GenerationModelDetailFragment) :
    (String) -> Unit {
    override fun invoke(userId: String) {
        fragment.routeToProfile(userId)
    }
}
