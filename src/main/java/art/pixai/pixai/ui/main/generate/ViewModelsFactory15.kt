/*
 * Chooses a view model factory: the lazy owner's default if it offers one, otherwise the
 * fragment's own.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default [ViewModelProvider.Factory], falling back to the fragment's own.
 */
class `GenerateFragmentV2$special$$inlined$viewModels$default$15`(
    private val `$this_viewModels`: Fragment,
    private val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner once; later calls reuse the same owner.
        val owner = `$owner$delegate`.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here.
        return factory?.defaultViewModelProviderFactory
            ?: `$this_viewModels`.defaultViewModelProviderFactory
    }
}
