/*
 * Click handler that triggers the dispatcher's back press, and does nothing when the dispatcher is
 * null.
 */
package art.pixai.pixai.ui.setting

import androidx.activity.OnBackPressedDispatcher

class BackNavigationAction(
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
