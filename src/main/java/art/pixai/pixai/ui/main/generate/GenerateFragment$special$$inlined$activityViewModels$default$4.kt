/*
 * Gives the activity's view-model store, so view models resolved through it are shared with other
 * fragments using that store.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `GenerateFragment$special$$inlined$activityViewModels$default$4`(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
