/*
 * Animates the pager to the neighbouring page, e.g. from page 2 to 1 when prev, otherwise to 3.
 */
package art.pixai.pixai.ui.membership

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToAdjacentPage(pagerState: PagerState, currentPage: Int, prev: Boolean) {
    pagerState.animateScrollToPage(
        currentPage + if (prev) -1 else 1
    )
}
