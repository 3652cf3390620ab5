/*
 * Supplies the host activity's ViewModelStore on each call; calling it while the fragment is
 * detached throws.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
