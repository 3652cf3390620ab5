/*
 * Turns a possibly null back dispatcher into a click action that does nothing when null.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.OnBackPressedDispatcher

internal fun OnBackPressedDispatcher?.backNavigationAction(): () -> Unit = {
    if (this != null) {
        onBackPressed()
    }
}
