/*
 * Forwards each invoke to the wrapped owner producer, keeping no cached owner in this class.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
