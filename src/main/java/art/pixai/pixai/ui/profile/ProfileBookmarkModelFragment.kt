/*
 * Shows a profile screen with two pages of bookmarked generation models, base models and LoRAs,
 * held in a pager that is switched through a tab group. A manage button opens the chooser sheet
 * matching the current page, already on its bookmark page. When that sheet is dismissed, the
 * activity-scoped view model for that kind reloads its custom list. Taps on items in the pages
 * open a detail activity through a callback passed to the adapter.
 */
package art.pixai.pixai.ui.profile

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentProfileBookmarkModelBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.main.generate.MultiClickCallbackVM
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraChooseSheet
import art.pixai.pixai.ui.main.generate.lora.LoraUseViewModel
import art.pixai.pixai.ui.main.generate.model.ModelChooseSheet
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService

class ProfileBookmarkModelFragment : BaseFragment<FragmentProfileBookmarkModelBinding>() {
    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance.
     */
    private val controlVM by activityViewModels<MultiClickCallbackVM>()

    val modelVM by activityViewModels<ModelUseViewModel>()
    val loraModel by activityViewModels<LoraUseViewModel>()

    override fun initBinding(inflater: LayoutInflater): FragmentProfileBookmarkModelBinding {
        return FragmentProfileBookmarkModelBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        // Only the first checked id is used; an empty selection leaves the current page as it is.
        binding.tabCurrentModel.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                R.id.tabTypeModel -> binding.contentContainer.currentItem = 0
                R.id.tabTypeLora -> binding.contentContainer.currentItem = 1
                else -> {
                }
            }
        }
        binding.contentContainer.apply {
            // Swiping is off, so the page shown follows the tab group.
            isUserInputEnabled = false
            // The adapter gets routeToModelDetail as its item callback.
            adapter = ProfileBookmarkModelTabAdapter(this@ProfileBookmarkModelFragment, ::routeToModelDetail)
        }
        binding.funcManage.clickWithDebounce {
            // The page index picks the sheet: 0 opens the model sheet and 1 the LoRA sheet; any
            // other index does nothing.
            when (binding.contentContainer.currentItem) {
                0 -> {
                    val dialog = ModelChooseSheet()
                    // open the sheet directly on its bookmark page
                    dialog.currentAdapterPosition = 2
                    dialog.dismissOnExitManage = true
                    // Reloads on dismissal so bookmark changes made in the sheet appear on return.
                    dialog.onDismissListener = {
                        modelVM.getCustomModel()
                    }
                    dialog.show(childFragmentManager, "ModelChooseSheet")
                    // The emitted type tells listeners which kind of list is being managed.
                    controlVM.emitManageClick(GenerationModelType.SD_V1_MODEL)
                    TrackerService.track(
                        "manage_bookmark_click",
                        extras = mapOf(
                            "location" to "profile"
                        )
                    )
                }

                1 -> {
                    val dialog = GenerateLoraChooseSheet()
                    // open the sheet directly on its bookmark page
                    dialog.currentAdapterPosition = 2
                    dialog.dismissOnExitManage = true
                    dialog.onDismissListener = {
                        loraModel.getCustomLoras()
                    }
                    dialog.show(childFragmentManager, "GenerateLoraChooseSheet")
                    controlVM.emitManageClick(GenerationModelType.LORA)
                    TrackerService.track(
                        "manage_bookmark_click",
                        extras = mapOf(
                            "location" to "profile"
                        )
                    )
                }
            }
        }

        // Marks the shared controller view model as used from the profile scene.
        controlVM.scene = "profile"
    }

    fun routeToModelDetail(modelId: String) {
        // requireContext throws if the fragment is not attached to a context.
        val context = requireContext()
        startActivity(GenerationModelMktDetailActivity.getIntent(context, modelId))
    }

    companion object {
        const val TAG = "ProfileBookmarkModelFragment"
        /**
         * Each read of this property builds a new fragment.
         */
        val newInstance: ProfileBookmarkModelFragment
            get() = ProfileBookmarkModelFragment()
    }
}
