/*
 * Acts as a (Boolean) -> Unit callback that scrolls a Compose pager to one fixed page.
 */
package art.pixai.pixai.ui.membership

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductTypeViewPageSelector(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : (Boolean) -> Unit {

    override fun invoke(animated: Boolean) {
        // Both scroll calls suspend, so each call launches a coroutine and returns at once; true
        // animates the move, false jumps straight to the page.
        coroutineScope.launch {
            if (animated) {
                pagerState.animateScrollToPage(page)
            } else {
                pagerState.scrollToPage(page)
            }
        }
    }
}
