/*
 * Calls the given owner producer on each invocation and returns its result, adding no caching
 * itself.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStoreOwner

class `GenerateFragment$special$$inlined$viewModels$default$12`(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
