/*
 * Supplies creation extras for a view model: the producer's result when a producer is given, else
 * the owner's default extras, else CreationExtras.Empty.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambda4(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
/**
 * The lazy owner is only read, and so created, when there is no producer.
 */
override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
