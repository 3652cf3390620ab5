/*
 * Returns the host activity's default view-model factory; calling it before the fragment is
 * attached makes requireActivity throw IllegalStateException.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `GenerateFragment$special$$inlined$activityViewModels$default$6`(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
