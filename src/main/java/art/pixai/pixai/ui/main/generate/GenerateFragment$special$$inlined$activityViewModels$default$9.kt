/*
 * Supplies the factory used to construct view models, taken from the hosting activity's defaults,
 * and needs the fragment to be attached first.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `GenerateFragment$special$$inlined$activityViewModels$default$9`(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
