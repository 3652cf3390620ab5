/*
 * Resolves ModelUseViewModel in the store of the fragment returned by
 * requireOutsideParentFragment; repeat calls there get the same instance.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel

class OutsideParentModelUseViewModelProvider(private val fragment: BaseFragment<*>)
    : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(fragment.requireOutsideParentFragment()).get(ModelUseViewModel::class.java)
    }
}
