/*
 * Reads the owner from the lazy delegate, which resolves it once, and returns that owner's
 * view-model store.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `GenerateFragment$special$$inlined$viewModels$default$18`(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
