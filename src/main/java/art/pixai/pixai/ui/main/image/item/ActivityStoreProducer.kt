/*
 * Returns the host activity's view model store; the fragment must be attached when this is
 * invoked.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
