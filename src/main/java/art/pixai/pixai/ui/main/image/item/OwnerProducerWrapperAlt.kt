/*
 * Delegates to the wrapped owner producer on each call, with no caching.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerWrapperAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
