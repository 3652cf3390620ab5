/*
 * Delegates to the given producer on every call without caching the owner.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
