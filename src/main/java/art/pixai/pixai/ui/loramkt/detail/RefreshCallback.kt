/*
 * Callback that asks the detail fragment to reload its content.
 */
package art.pixai.pixai.ui.loramkt.detail

class RefreshCallback(private val fragment: GenerationModelDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
