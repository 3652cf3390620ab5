/*
 * Hands out the activity's ViewModelStore, letting a fragment share view models with its host
 * activity.
 */
package art.pixai.pixai.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
