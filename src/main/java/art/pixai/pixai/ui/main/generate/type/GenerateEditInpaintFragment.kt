/*
 * Hosts a Compose edit-image screen inside a fragment layout. Both view models come from the outer
 * parent fragment's store, so this screen shares their state with other fragments under that
 * parent. The lambda given to the screen only hides the edit panel through the control view model.
 */
package art.pixai.pixai.ui.main.generate.type

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import art.pixai.pixai.databinding.FragmentComposeBinding
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.crop.GenerateActivityControlVM
import art.pixai.pixai.ui.crop.GenerateEditImageScreen
import art.pixai.pixai.ui.crop.GenerateEditImageVM

class GenerateEditInpaintFragment :
    BaseFragment<FragmentComposeBinding>() {
    private val vm: GenerateEditImageVM by lazy {
        // Scoped to the outer parent rather than this fragment, so every fragment under that
        // parent gets the same instance.
        ViewModelProvider(requireOutsideParentFragment())[GenerateEditImageVM::class.java]
    }

    // 外部VM
    internal val controlVM: GenerateActivityControlVM by lazy {
        ViewModelProvider(requireOutsideParentFragment())[GenerateActivityControlVM::class.java]
    }

    override fun initBinding(inflater: LayoutInflater): FragmentComposeBinding {
        val binding = FragmentComposeBinding.inflate(inflater)
        return binding
    }

    override fun initViews() {
        super.initViews()
        // Content is set here, after initBinding has run, because composeView belongs to that
        // inflated binding.
        binding.composeView.setContent {
            GenerateEditImageScreen(vm,controlVM) {
                controlVM.setEditPanelVisible(false)
            }
        }
    }
}
