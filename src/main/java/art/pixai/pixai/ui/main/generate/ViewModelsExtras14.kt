package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the extras from [`$extrasProducer`] when present, otherwise the owner's
 * default creation extras, or empty extras if the owner has no defaults.
 */
class `GenerateFragmentV2$special$$inlined$viewModels$default$14`(
    private val `$extrasProducer`: (() -> CreationExtras?)?,
    private val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a null result are treated alike and fall through to the owner.
        val extras = `$extrasProducer`?.invoke()
        if (extras != null) {
            return extras
        }
        // The owner is resolved only when no explicit extras exist.
        val owner = `$owner$delegate`.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        // Owners lacking defaults yield CreationExtras.Empty rather than null.
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
