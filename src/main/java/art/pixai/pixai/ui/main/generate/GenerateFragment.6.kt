package art.pixai.pixai.ui.main.generate

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.dp
import art.pixai.pixai.kits.getMaxScale
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.isAnimateDiff
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.helper.isSmooth
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import art.pixai.pixai.ui.views.GenerateCostButton
import art.pixai.pixai.ui.views.showEditNoteSheet
import art.pixai.pixai.ui.views.showPublishSheetReal
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewInfo
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {
    /**
     * This is passed to ReviewKits.showReview as it is and may still be null at that point.
     */
    private var reviewInfo: ReviewInfo? = null

    private fun showMoreFunctionDialog(taskCombine: TaskCombineMediaId) {
        // With no taskBase there is nothing to act on, so no dialog is shown at all.
        val task = taskCombine.taskBase ?: return
        val media = taskCombine.mediaBase
        val isAnimateDiff = task.isAnimateDiff
        val isSmooth = task.isSmooth


        val popupBinding = DialogGenerateResultPopupBinding.inflate(layoutInflater)
        val builder = BaseAlertDialogBuilder(requireContext(), transparentBackground = true)
        // The dialog is created before the buttons are wired so their click handlers can dismiss
        // it. Its view is only attached just before show().
        val dialog = builder.create()

        popupBinding.image.apply {
            Glide.with(this).load(media.find(false)).into(this)
        }

        popupBinding.funcEdit.apply {
            ViewCompat.setTooltipText(this, getString(R.string.func_edit))
            // Starts hidden. After this point, only the extras coroutine below receives
            // popupBinding.
            this.isVisible = false
            clickWithDebounce {
                updateInpaintTaskCombine(taskCombine)
                dialog.dismiss()

                TrackerService.track("base_image_edit_click")
            }
        }
        popupBinding.funcVariant.apply {
            ViewCompat.setTooltipText(this, getString(R.string.generation_image_operation_variation))
            isVisible = !isAnimateDiff
            clickWithDebounce {
                calcAndShowPrice(
                    function = GenerateFunction.VARIATION,
                    taskCombine = taskCombine,
                    extraFunction = variationDialogAction(dialog)
                )

                TrackerService.track("base_image_variations_click")
            }
        }
        popupBinding.funcScale.apply {
            // A null max scale falls back to 1.0f, which hides the button because upscaling needs
            // a factor above 1.
            val max = getMaxScale(width = media?.width, height = media?.height) ?: 1.0f
            isVisible = max > 1.0f && !isAnimateDiff
            ViewCompat.setTooltipText(this, getString(R.string.generation_image_operation_scale))
            clickWithDebounce {
                calcAndShowPrice(
                    function = GenerateFunction.UPSCALE,
                    taskCombine = taskCombine,
                    extraFunction = upscaleDialogAction(dialog)
                )

                TrackerService.track("base_image_upscale_click")
            }
        }
        popupBinding.funcDownload.apply {
            ViewCompat.setTooltipText(this, getString(R.string.generation_image_operation_download_image))
            clickWithDebounce {
                // The dialog stays open while downloading. The coroutine is tied to the fragment's
                // lifecycle, not to the dialog.
                lifecycleScope.launch {
                    downloadImage(taskCombine)
                }
            }
        }
        popupBinding.funcPublish.apply {
            // The conditions are checked in order, and the first true one hides the publish
            // button. Only a completed, unpublished item with a valid batch index shows it.
            isVisible =
                when {
                    TaskStatus.fromString(task.status) != TaskStatus.COMPLETED -> false // 未完成任务不能发布
                    task.isPublish(media?.id) -> false // 已经发布了不能再次发布
                    taskCombine.overrideLocalPublish == true -> false // 强行通过本地发布过了也不能再次发布
                    taskCombine.isBatch.not() || taskCombine.indexOfBatch < 0 -> false // 不是batch或者batch中没有索引时, 不提供单独发布
                    else -> true
                }

            clickWithDebounce {
                showPublishSheet(task, taskCombine)
                dialog.dismiss()
            }
        }

        popupBinding.funcAnimate.apply {
            this.isVisible = false
            clickWithDebounce {
                calcAndShowPrice(
                    titleRes = R.string.animated_image_animate_dialog_title,
                    contentRes = R.string.animated_image_animate_dialog_description,
                    function = GenerateFunction.ANIMATE_DIFF,
                    taskCombine = taskCombine,
                    extraFunction = animateDialogAction(dialog)
                )

                TrackerService.track("animate_click")
            }
        }
        popupBinding.funcReroll.apply {
            this.isVisible = false
            clickWithDebounce {
                calcAndShowPrice(
                    titleRes = R.string.animated_image_animate_dialog_title,
                    contentRes = R.string.animated_image_animate_dialog_description,
                    function = GenerateFunction.ANIMATE_DIFF_REROLL,
                    taskCombine = taskCombine,
                    extraFunction = rerollDialogAction(dialog)
                )

                TrackerService.track("animate_reroll_click")
            }
        }
        popupBinding.funcSmooth.apply {
            this.isVisible = false
            clickWithDebounce {
                calcAndShowPrice(
                    titleRes = R.string.animated_image_smooth_dialog_title,
                    contentRes = R.string.animated_image_smooth_dialog_description,
                    function = GenerateFunction.ANIMATE_DIFF_SMOOTH,
                    taskCombine = taskCombine,
                    extraFunction = smoothDialogAction(dialog)
                )

                TrackerService.track("animate_smooth_click")
            }
        }

        // lifecycleScope runs on the main dispatcher, so the extras start before setView and
        // show() below and can still adjust popupBinding. They are cancelled if the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            showMoreFunctionDialogExtras(
                taskCombine,
                fragment = this@GenerateFragment,
                popupBinding = popupBinding,
                isAnimateDiff,
                isSmooth
            )
        }

        dialog.setView(popupBinding.root)
        dialog.show()
    }

    private fun showResultExtraFunc(
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        @StringRes titleRes: Int? = null,
        @StringRes contentRes: Int? = null,
        confirmCallback: (GenerateModel) -> Unit
    ) {
        // VARIATION and UPSCALE always use their fixed titles and ignore titleRes. Other functions
        // use titleRes, or an empty title when it is null.
        fun getTitle(function: GenerateFunction): String =
            when (function) {
                GenerateFunction.VARIATION -> getString(R.string.confirm_variation)
                GenerateFunction.UPSCALE -> getString(R.string.confirm_upscale)
                else -> titleRes?.let { getString(titleRes) }.orEmpty()
            }

        val button = GenerateCostButton(requireContext())
        val builder = BaseAlertDialogBuilder(requireContext())
            .setTitle(getTitle(function))
            .setMessage(if (contentRes != null) getString(contentRes) else null)

        val dialogView = FrameLayout(requireContext())
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        // The FrameLayout honours these margins, which inset the cost button 16dp on every side.
        layoutParams.setMargins(16.dp, 16.dp, 16.dp, 16.dp)
        dialogView.addView(button, layoutParams)
        // The dialog is shown before the price is known. The callback is given the button and the
        // dialog so it can fill in the cost and close the dialog later.
        val dialog = builder
            .setView(dialogView)
            .show()

        vm.calcMoreFunctionPrice(task, media, function, showResultExtraFuncCallback(button, confirmCallback, dialog))
    }

    private fun showNoteListSheet() {
        val sheet = NotesListBottomSheet()
        sheet.setupItemClick(noteListItemClick(sheet, this), noteListItemSecondary(sheet))

        sheet.setupSheetClick({
            TrackerService.track("save_current_click")
            showEditNoteSheet(
                vm.noteModel,
                sheet.childFragmentManager,
                noteEditSheetFirst(),
                noteEditSheetSecond(),
                noteEditSheetThird(sheet)
            )
        }, noteSheetCancel(sheet))
        // The tag identifies this sheet within childFragmentManager.
        sheet.show(childFragmentManager, "NotesListBottomSheet")
    }

    private fun showTaskSheet() {
        GenerationTasksBottomSheets().apply {
            setOnItemClick {
                updateByTask(it)
                TrackerService.track("history_image_click")
            }
            show(this@GenerateFragment.childFragmentManager, "GenerationTasksBottomSheets")
        }
    }

    private fun showPublishSheet(task: TaskBase, taskCombine: TaskCombineMediaId) {
        showPublishSheetReal(
            childFragmentManager,
            task,
            taskCombine.indexOfBatch,
            UserPreferenceScene.GEN
        ) { result ->
            if (context != null) {
                binding.root.showSnackbar(
                    message = if (result != null) getString(R.string.publish_success)
                    else getString(R.string.publish_failed),
                    showTop = true
                )

                // This runs on failure as well as success, so the local publish state is updated
                // either way.
                taskVM.updatePublish(taskCombine.mediaId)
                ReviewKits.showReview(
                    context,
                    activity,
                    reviewInfo,
                    GenerateFragment::class.java.simpleName
                )
            }
        }
    }

}
