/*
 * Returns the view model store of the lazily resolved owner, triggering its resolution on first
 * call.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
