/*
 * Returns a deferred action that calls PurchaseKits.connectToGoogle only when invoked.
 */
package art.pixai.pixai.ui.membership

import art.pixai.pixai.kits.PurchaseKits

internal fun connectToGoogleAction(): () -> Unit = { PurchaseKits.connectToGoogle() }
