/*
 * Returns the view-model store of the fragment's hosting activity, which gives view models
 * resolved through it activity scope.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `GenerateFragment$special$$inlined$activityViewModels$default$7`(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
