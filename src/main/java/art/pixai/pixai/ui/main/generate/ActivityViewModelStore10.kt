/*
 * Yields the host activity's view-model store, so view models resolved through it are shared at
 * activity scope.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore10(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
