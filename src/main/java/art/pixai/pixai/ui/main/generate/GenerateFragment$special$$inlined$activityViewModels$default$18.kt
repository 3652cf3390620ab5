/*
 * Returns the hosting activity's default view-model factory, so view models built through it use
 * the activity's construction defaults rather than the fragment's.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `GenerateFragment$special$$inlined$activityViewModels$default$18`(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
