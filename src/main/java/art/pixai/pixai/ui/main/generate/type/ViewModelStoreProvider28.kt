/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on the first call and
 * reusing it afterwards.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider28(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
