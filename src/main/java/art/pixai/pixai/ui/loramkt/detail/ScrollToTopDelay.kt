/*
 * Shows the scroll-to-top button after a 400 ms delay, switching to the main thread for the view
 * change.
 */
package art.pixai.pixai.ui.loramkt.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScrollToTopDelay(private val fragment: GenerationModelDetailFragment) {
    suspend operator fun invoke() {
        delay(400)
        withContext(Dispatchers.Main) {
            fragment.binding.funcScrollToTop.show()
        }
    }
}
