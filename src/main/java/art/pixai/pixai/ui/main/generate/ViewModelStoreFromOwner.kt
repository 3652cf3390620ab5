/*
 * Returns the owner's ViewModelStore; reading the Lazy initializes the owner if nothing accessed
 * it before.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
