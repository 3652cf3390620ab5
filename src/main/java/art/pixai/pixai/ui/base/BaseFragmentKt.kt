/*
 * Lazily fetches a ViewModel scoped to the topmost parent fragment, so nested fragments share one
 * instance. The lookup runs on first access.
 */
@file:JvmName("BaseFragmentKt")

package art.pixai.pixai.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> BaseFragment<*>.outsideParentViewModels(): Lazy<VM> {
    return lazy {
        val vmp = ViewModelProvider(requireOutsideParentFragment())
        vmp.get(VM::class.java)
    }
}
