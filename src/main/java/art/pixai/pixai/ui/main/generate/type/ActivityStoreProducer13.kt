/*
 * Yields the host activity's ViewModelStore, so ViewModels kept there are scoped to the activity,
 * not the fragment.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityStoreProducer13(public val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
