/*
 * Picks the factory for creating a view model: the owner's default factory when the owner offers
 * one, otherwise the fragment's own default factory.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda5(
private val fragment: Fragment,
private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
/**
 * Reading ownerDelegate.value here creates the lazy owner if it does not exist yet.
 */
override operator fun invoke(): ViewModelProvider.Factory =
  (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
