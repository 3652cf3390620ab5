/*
 * Gives the ViewModelStore belonging to the owner, resolving the lazy owner only when the store is
 * first requested.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
