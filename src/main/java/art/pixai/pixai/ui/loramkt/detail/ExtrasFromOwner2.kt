package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Retrieve ViewModel extras from the [ownerDelegate].
 *
 * @param extrasProducer a function providing the extras for the [ownerDelegate]'s ViewModel by default. If
 * `null` or it returns `null`, the owner's
 * [defaultViewModelCreationExtras][HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras] will be
 * used, or empty extras if the owner has no defaults.
 * @param ownerDelegate a delegate which retrieves the ViewModelStoreOwner whose default extras are used
 * if there isn't any producer.
 */
class ExtrasFromOwner2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The producer comes first and, being non-null by type, ends the chain. Otherwise the
        // owner is resolved; if it has no default factory, CreationExtras.Empty is returned
        // instead of failing on missing defaults.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
