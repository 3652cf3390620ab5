/*
 * Supplies the host activity's default view model factory, so activity-scoped view models are
 * built by the activity.
 */
package art.pixai.pixai.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
