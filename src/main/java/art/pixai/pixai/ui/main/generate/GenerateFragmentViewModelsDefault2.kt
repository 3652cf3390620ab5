/*
 * Forwards to a stored producer, calling it anew on each invoke, so nothing is cached.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStoreOwner

class GenerateFragmentViewModelsDefault2(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
