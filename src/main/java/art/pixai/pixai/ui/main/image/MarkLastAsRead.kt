package art.pixai.pixai.ui.main.image

import art.pixai.pixai.kits.Store

/**
 * Marks the last entry in [Store] as read.
 */
internal suspend fun markLastAsRead() {
    // Being suspend, this can only be called from coroutines or other suspend code.
    Store.instance.markLastAsRead()
}
