/*
 * Returns the store of the owner held by the Lazy, and resolves that owner if it is not yet
 * initialized.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
