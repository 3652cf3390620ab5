/*
 * Reveals the scroll-to-top button after a 400 ms delay.
 */
package art.pixai.pixai.ui.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ArtworkListFragment.showScrollToTopAfterDelay() {
    delay(400)
    // The view is changed on the main dispatcher.
    withContext(Dispatchers.Main) {
        binding.funcScrollToTop.show()
    }
}
