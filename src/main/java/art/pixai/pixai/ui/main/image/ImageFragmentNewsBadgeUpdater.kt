/*
 * After a one-second delay, shows or hides the fragment's news badge for each boolean received.
 */
package art.pixai.pixai.ui.main.image

import kotlinx.coroutines.delay

class ImageFragmentNewsBadgeUpdater(private val fragment: ImageFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(showOrNot: Boolean) {
        delay(1_000)
        fragment.newsBadge.isVisible = showOrNot
    }
}
