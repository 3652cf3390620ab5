/*
 * For each non-null count, waits one second and then sets it as the number on the fragment's badge
 * drawable. A null count returns at once and leaves the badge unchanged.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.kits.number
import kotlinx.coroutines.delay

class ImageFragmentBadgeUpdater(private val fragment: ImageFragment) :
    suspend (Int?) -> Unit {
    override suspend fun invoke(integer: Int?) {
        val pair = integer ?: return
        delay(1_000)
        fragment.badgeDrawable.number(pair)
    }
}
