/*
 * Resolves creation extras for a view model via producer, owner defaults, then empty.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GenerateFragmentViewModelsDefault34(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  /**
   * The lazy owner is read only when the producer is absent or returns null; CreationExtras.Empty
   * covers owners without defaults.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
      ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
