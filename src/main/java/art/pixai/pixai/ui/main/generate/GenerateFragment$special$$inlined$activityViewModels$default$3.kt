/*
 * Hands back the default view-model factory of the activity that hosts the fragment;
 * requireActivity throws when the fragment is detached.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `GenerateFragment$special$$inlined$activityViewModels$default$3`(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
