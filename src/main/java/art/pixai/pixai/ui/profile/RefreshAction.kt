/*
 * Wraps the fragment's refresh call as a no-argument function value.
 */
package art.pixai.pixai.ui.profile

class RefreshAction(private val fragment: ArtworkListFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
