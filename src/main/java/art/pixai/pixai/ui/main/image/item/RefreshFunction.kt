/*
 * Wraps the fragment's refresh call as a no-argument function object.
 */
package art.pixai.pixai.ui.main.image.item

private class RefreshFunction(
    private val receiver: ImageModelMarketFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
