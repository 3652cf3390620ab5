/*
 * Returns the host activity's view-model store, so view models obtained through it are scoped to
 * the activity, not the fragment.
 */
package art.pixai.pixai.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
