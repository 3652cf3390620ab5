/*
 * Supplies the ViewModelStore of an owner held in a Lazy, and resolves that owner when it is first
 * needed.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
