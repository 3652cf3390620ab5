/*
 * Yields the view model store of the lazily held owner.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 */
class `GenerateFragmentV2$special$$inlined$viewModels$default$13`(
    private val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * Accessing value resolves the owner on first call and reuses it after.
     */
    override fun invoke(): ViewModelStore = `$owner$delegate`.value.viewModelStore
}
