package art.pixai.pixai.ui.main.generate

import android.widget.ListPopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.setting.SettingActivity
import art.pixai.pixai.ui.views.labelSliderHelper
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.zalvovio.lib_tracker.TrackerService

class GenerateFragment :
    BaseFragment<FragmentGenerateBinding>() {
    private var reviewInfo: ReviewInfo? = null
    private var moreSizeOptionPopup: ListPopupWindow? = null

    val publishCallback: (
        List<TaskIdBatchMediaId>?, Throwable?, GenerateFunction, GenerateModel, GenerateExtraTrackParams?
    ) -> Unit

    private val loginPublishContract: ActivityResultLauncher<Unit>
    private val loginTaskContract: ActivityResultLauncher<Unit>
    private val loginOpenNotesContract: ActivityResultLauncher<Unit>
    private val imageChooserContract: ActivityResultLauncher<PickVisualMediaRequest>
    private val addLoraContract: ActivityResultLauncher<Unit>
    private val membershipLoginContract: ActivityResultLauncher<Unit>

    override fun initClicks() {
        super.initClicks()
        binding.apply {

            funcTasks.clickWithDebounce {
                if (LoginKits.isLogin()) {
                    showTaskSheet()
                    TrackerService.track("history_btn_click")
                } else loginTaskContract.launch()
            }

            funcTaskNotes.clickWithDebounce {
                if (LoginKits.isLogin(true)) {
                    showNoteListSheet()
                    TrackerService.track("notes_click")
                } else {
                    loginOpenNotesContract.launch()
                }
            }

            clickExpandAdvanceParam.clickWithDebounce(300L) {
                vm.toggleAdvancePanel()
                // The panel is toggled before its state is read, so the event is tracked only when
                // the panel opens, not when it closes.
                if (vm.advancePanel.value == true) {
                    TrackerService.track("advanced_parameters_click")
                }
            }

            clickExpandStyle.clickWithDebounce(300L) {
                useModelVM.toggleStyleVisible()
                if (useModelVM.styleContainerVisible.value == true) {
                    TrackerService.track("styles_disclosure_click")
                }
            }

            clickExpandModel.clickWithDebounce(300L) {
                useModelVM.toggleModelVisible()
                if(useModelVM.modelVisible.value == true){
                    TrackerService.track("model_disclosure_click")
                }
            }

            clickExpandLora.clickWithDebounce(300L) {
                useLoraVM.toggleLoraVisible()
                if(useLoraVM.loraVisible.value == true){
                    TrackerService.track("lora_disclosure_click")
                }
            }

            clickExpandControlNet.clickWithDebounce(300L) {
                useControlNetVM.toggleControlNetVisible()
                if(useControlNetVM.controlNetVisible.value == true){
                    TrackerService.track("control_disclosure_click")
                }
            }

            funcPresentSize.clickWithDebounce {
                // Nothing happens while the size popup has not been created.
                moreSizeOptionPopup?.show()
            }

            optionImageNumber.setOnCheckedStateChangeListener { _, ids ->
                val count = when (ids.first()) {
                    R.id.option_image_number_single -> 1
                    // The multiple option always asks for 4 images. Any other id falls back to a
                    // single image.
                    R.id.option_image_number_multiple -> 4
                    else -> 1
                }
                setImageCount(count, fromUser = true)
            }

            checkHighPriority.setOnCheckedChangeListener { _, isChecked ->
                vm.updateHighPriority(isChecked)
                // The high-priority switch is reported as 1000 when on and 0 when off.
                TrackerService.track(
                    "priority_channel_select",
                    extras = mapOf("priority" to (if (isChecked) 1000 else 0))
                )
            }

            funcGenerate.clickWithDebounce {
                // The chosen LoRA list is copied into the view model before the login check, so it
                // is stored even when the user must log in first.
                useLoraVM.useLoraList.value?.let { vm.updateLora(it) }
                if (LoginKits.isLogin()) {
                    vm.publish(publishCallback)
                } else {
                    loginPublishContract.launch()

                    // This submit event is sent only on the not-logged-in branch, right after the
                    // login screen is launched.
                    val params = vm.params.toGenerateModel()
                    TrackerService.track(
                        "generate_task_submit",
                        extras = mapOf(
                            "model" to (params.model ?: params.modelId),
                            "hasBaseImage" to (vm.params.hasI2i() || params.mediaId != null),
                            "priority" to (params.priority ?: 0),
                            "autoPublish" to params.autoPublish,
                            "hasBaseLoRA" to (params.lora != null),
                            "hasBaseControl" to (params.controlNets != null),
                            "hasBaseHires" to (params.upscale != null && (vm.params.hasI2i() || params.mediaId != null)),
                            "hasBaseFill" to false
                        )
                    )
                }
            }

            viewImageChoose.setOnClickChoose {
                imageChooserContract.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )

                TrackerService.track("base_image_upload_click")
            }
            // Clearing removes both the shown image and its reference, so neither a stale preview
            // nor a stale reference stays behind.
            viewImageChoose.setOnClickClear {
                setImage(null)
                setImageRef(null)
            }
            viewImageChoose.setOnStrengthChange {
                setStrength(it)
            }
            // The screen starts with no base image.
            setImage(null)

            funcRouteToLoraMkt.clickWithDebounce {
                addLoraContract.launch()
                TrackerService.track("browse_mkt_click")
            }

            stubAlertHiresSize.clickWithDebounce {
                // If the fragment is not attached there is no context, so no dialog is shown and
                // nothing is tracked.
                context?.let {
                    BaseAlertDialogBuilder(it, 0, false)
                        .setTitle(R.string.generation_numbers_of_image)
                        .setMessage(R.string.generation_batch_disabled_content)
                        .show()
                    TrackerService.track("hires_alert_click")
                }
            }

            funcVerifyEmail.clickWithDebounce {
                startActivity(
                    SettingActivity.getIntent(
                        requireContext(),
                        NormalNav.Account
                    )
                )
            }

            funcMoreCredits.clickWithDebounce {
                if (LoginKits.isLogin()) {
                    startActivity(
                        MembershipListActivity.getIntent(requireContext())
                    )
                } else {
                    membershipLoginContract.launch()
                }
                // This event is tracked on both branches, whether or not the user is logged in.
                TrackerService.track("enter_member_click", extras = mapOf("location" to "more-credits"))
            }


        }
    }

    private fun initReview() {
        context?.let {
            val manager = ReviewManagerFactory.create(it)
            val request = manager.requestReviewFlow()
            // reviewInfo stays null if the request fails. A stored ReviewInfo is needed before the
            // in-app review flow can be launched.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) reviewInfo = task.result
            }
        }
    }

    private fun initStepsSlider(){
        binding.apply {
            // The label shows steps as a whole number. Typed text that cannot be parsed becomes
            // null instead of throwing.
            this.sliderSteps.labelSliderHelper(this.paramSteps, 1, {
                vm.updateSamplingSteps(it)
            }, { it.toInt().toString() }, { it.toFloatOrNull() })
        }
    }

}
