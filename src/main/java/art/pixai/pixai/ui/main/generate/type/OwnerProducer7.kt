/*
 * Delegates every invocation to the wrapped producer, so each call may return a different owner.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer7(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
