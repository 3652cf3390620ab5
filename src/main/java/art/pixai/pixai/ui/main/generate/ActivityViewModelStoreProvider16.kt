/*
 * Lazily yields the view-model store of the fragment's host activity.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * It is resolved on each call, and requireActivity throws if the fragment is detached then.
 */
@Suppress("FunctionName")
    private inline fun ActivityViewModelStoreProvider(
        fragment: Fragment,
    ): () -> ViewModelStore = {
        fragment.requireActivity().viewModelStore
    }
