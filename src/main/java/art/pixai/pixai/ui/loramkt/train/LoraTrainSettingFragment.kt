/*
 * Shows the LoRA training settings Compose screen inside a fragment whose binding holds a
 * ComposeView, handing it view models scoped to the host activity so their state is shared with
 * anything else in that activity.
 */
package art.pixai.pixai.ui.loramkt.train

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import art.pixai.pixai.databinding.FragmentComposeBinding
import art.pixai.pixai.lora.train.LoraTrainSettingScreen
import art.pixai.pixai.lora.train.LoraTrainVM
import art.pixai.pixai.lora.train.ShowSnackbarVM
import art.pixai.pixai.ui.base.BaseFragment

class LoraTrainSettingFragment : BaseFragment<FragmentComposeBinding>() {
    companion object {
        fun newInstance() = LoraTrainSettingFragment()
    }

    /**
     * Both view models come from the activity's store, so their state outlives this fragment's own
     * view lifecycle.
     */
    private val vm: LoraTrainVM by activityViewModels()
    private val snackbarVM: ShowSnackbarVM by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater)

    override fun initViews() {
        super.initViews()
        binding.composeView.setContent {
            LoraTrainSettingScreen(vm, snackbarVM)
        }
    }
}
