/*
 * Defers to the supplied producer on each call, returning whichever owner it yields.
 */
package art.pixai.pixai.ui.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
