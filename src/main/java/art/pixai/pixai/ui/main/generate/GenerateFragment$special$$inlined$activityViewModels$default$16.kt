/*
 * Returns the hosting activity's view-model store; requireActivity throws IllegalStateException if
 * the fragment is not yet attached.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `GenerateFragment$special$$inlined$activityViewModels$default$16`(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
