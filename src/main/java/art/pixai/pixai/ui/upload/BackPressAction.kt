/*
 * Callback that triggers a back press, doing nothing when the dispatcher is null.
 */
package art.pixai.pixai.ui.upload

import androidx.activity.OnBackPressedDispatcher

internal class BackPressAction(
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
