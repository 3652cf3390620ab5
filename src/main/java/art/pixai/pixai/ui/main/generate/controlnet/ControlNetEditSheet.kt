/*
 * Shows a bottom sheet where the user edits a list of control-net entries held by a view model
 * owned by the outer parent fragment. The sheet observes that list and feeds it to an adapter,
 * whose callbacks send changes back to the view model. Picking an image is a two-step handoff: the
 * row's position is stored in choosePosition before the picker opens, and the picker result reads
 * it back. When an image update succeeds, the updated entry is passed to onAnnotateSuccess.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentControlNetEditBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.model.generate.ControlNetUseModel
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.views.showControlNetChoiceSheet
import io.zalvovio.lib_tracker.TrackerService

class ControlNetEditSheet : BaseFullExpandSheetDialog<FragmentControlNetEditBinding>() {

    private var adapter: ControlNetEditAdapter? = null
    /**
     * Index of the row waiting for a picked image; -1 means none, and getOrNull(-1) yields null,
     * so no success callback runs.
     */
    internal var choosePosition: Int = -1
    /**
     * Scoped to the outer parent fragment rather than this sheet, so the list lives as long as
     * that fragment and not just while the sheet is open.
     */
    internal val useControlNetVM by lazy {
        ViewModelProvider(requireOutsideParentFragment())[ControlNetUseViewModel::class.java]
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    private val imageChooserContract =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (null != uri) {
                useControlNetVM.updateImage(choosePosition, uri, {
                    // Reads the entry again after the update so the callback gets the model as it
                    // is now, not the one from before the image was set.
                    useControlNetVM.useControlNetList.value?.getOrNull(choosePosition)?.let {
                        onAnnotateSuccess(it)
                    }
                }) { error, errRes ->
                    // A string resource takes precedence over a raw error message
                    errRes?.also {
                        binding.root.showSnackbar(
                            getString(it),
                            true
                        )
                    } ?: error?.also { msg ->
                        binding.root.showSnackbar(msg, true)
                    }
                }
            }
        }

    override fun initBinding(inflater: LayoutInflater): FragmentControlNetEditBinding {
        return FragmentControlNetEditBinding.inflate(inflater)
    }

    override fun initClicks() {
        super.initClicks()

        binding.funcAddControlNet.clickWithDebounce {
            useControlNetVM.addItem()
        }
    }

    override fun initViews() {
        super.initViews()

        binding.contentContainer.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            clipToPadding = false
            clipChildren = false
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
        }

        adapter = ControlNetEditAdapter(
            onSelectNewModel = { position ->
                showControlNetChoiceSheet(childFragmentManager) { model ->
                    useControlNetVM.updateModel(position, model)
                }
                TrackerService.track("method_click")
            },
            onChooseImage = { position, needImage, needModel ->
                when {
                    // An image request wins over the model check; if no image is needed but a
                    // model is chosen, the click does nothing.
                    needImage -> {
                        choosePosition = position
                        imageChooserContract.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                        TrackerService.track("upload_image_click")
                    }

                    needModel.not() -> {
                        binding.root.showSnackbar(
                            getString(R.string.generation_control_net_notice_select_method_first),
                            true
                        )
                    }
                }
            },
            onRemoveClick = { position ->
                useControlNetVM.removeItem(position)
                TrackerService.track("delete_add_control_click")
            })
        binding.contentContainer.adapter = adapter

        useControlNetVM.useControlNetList.observe(this) {
            adapter?.submitList(it)
            // The add button shows only for an empty list: an empty list gives false on both
            // sides, and any non-empty list hides the button.
            binding.funcAddControlNet.isGone = !it.isNullOrEmpty() || it.contains(null)
        }
    }

    /**
     * Assigned by the host after creation; the default does nothing.
     */
    var onAnnotateSuccess: (ControlNetUseModel) -> Unit = {}

    companion object {
        const val TAG = "ControlNetEditSheet"
    }
}
