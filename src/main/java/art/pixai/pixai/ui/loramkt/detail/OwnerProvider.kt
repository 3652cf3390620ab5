/*
 * Adapts an owner-producing lambda into a function type and calls it again on each invocation.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
