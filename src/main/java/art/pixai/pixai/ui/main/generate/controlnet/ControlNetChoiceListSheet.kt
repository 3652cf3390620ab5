/*
 * Presents a full-height sheet listing ControlNet methods and reports the user's pick. initViews
 * builds the adapter, and its tap handler calls onChoose, logs a tracking event with the method
 * name and then closes the sheet. The rows come from the activity-scoped dynamic config flow, so
 * the list follows config updates while the sheet is alive.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.databinding.FragmentControlNetChoiceListBinding
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.setting.ControlNetItemModel
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ControlNetChoiceListSheet :
    BaseFullExpandSheetDialog<FragmentControlNetChoiceListBinding>() {

    private val dynamicConfigVM by activityViewModels<DynamicConfigViewModel>()
    internal var adapter: ControlNetChoiceAdapter? = null

    override fun initBinding(inflater: LayoutInflater): FragmentControlNetChoiceListBinding =
        FragmentControlNetChoiceListBinding.inflate(inflater)

    /**
     * The adapter's handler reads this property at tap time, so a caller can assign it any time
     * before a tap; left unset, a tap only tracks and dismisses.
     */
    var onChoose: (ControlNetItemModel) -> Unit = {}

    companion object {
        const val TAG = "ControlNetChoiceListSheet"
    }

    override fun initViews() {
        super.initViews()
        adapter = ControlNetChoiceAdapter {
            onChoose.invoke(it)
            TrackerService.track(
                "control_method_click", extras = mapOf(
                    "methodName" to it.method
                )
            )
            // Dismissal comes last, after the caller's callback and the tracking call have both
            // run.
            dismiss()
        }
        binding.contentContainer.adapter = adapter

        // Collection runs in the fragment's lifecycleScope against a view model shared with the
        // activity, and collectLatest abandons handling of an older config once a newer one
        // arrives.
        lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collectLatest {
                // Keep the current list when the config carries no methods
                it?.publicDynamicConfig?.controlnetMethods?.let { methods ->
                    adapter?.submitList(methods)
                }
            }
        }
    }
}
