/*
 * Forwards each call to the wrapped producer without caching, so the producer runs every time.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerLambda22(
private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
