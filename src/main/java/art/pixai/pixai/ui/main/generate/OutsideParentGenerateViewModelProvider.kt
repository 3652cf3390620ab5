/*
 * Gets GenerateViewModelV2 from the fragment returned by requireOutsideParentFragment, so
 * fragments resolving to that same fragment share one instance.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import art.pixai.pixai.ui.base.BaseFragment

class OutsideParentGenerateViewModelProvider(private val fragment: BaseFragment<*>)
    : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(fragment.requireOutsideParentFragment()).get(GenerateViewModelV2::class.java)
    }
}
