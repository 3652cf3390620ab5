/*
 * Returns the view model store of the lazily resolved owner, which is resolved on the first call.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreLambda8(
private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
