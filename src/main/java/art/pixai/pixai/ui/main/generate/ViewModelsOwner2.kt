/*
 * Forwards to the owner producer and returns the owner it yields.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStoreOwner] produced by [`$ownerProducer`].
 */
class `GenerateFragmentV2$special$$inlined$viewModels$default$2`(
    private val `$ownerProducer`: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    /**
     * Not cached here; each call invokes the producer again.
     */
    override fun invoke(): ViewModelStoreOwner = `$ownerProducer`.invoke()
}
