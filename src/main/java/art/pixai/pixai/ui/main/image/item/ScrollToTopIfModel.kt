/*
 * Handles scroll-to-top events: only events from the Model page move the list to position 0, and
 * all others are ignored.
 */
package art.pixai.pixai.ui.main.image.item

import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.main.image.ScrollToTopEvent

private suspend fun ImageModelMarketFragment.scrollToTopIfModel(event: ScrollToTopEvent) {
    if (event.from == PageType.Model) {
        binding.listContainer.scrollToPosition(0)
    }
}
