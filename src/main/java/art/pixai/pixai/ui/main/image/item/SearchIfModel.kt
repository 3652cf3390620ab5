/*
 * Passes a Model page search query to vm.searchQ, and ignores events from other pages.
 */
package art.pixai.pixai.ui.main.image.item

import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ref.SearchEvent

internal suspend fun ImageModelMarketFragment.searchIfModel(event: SearchEvent) {
    if (event.from == PageType.Model) {
        vm.searchQ(event.q)
    }
}
