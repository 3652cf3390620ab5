/*
 * Shows the result of one generation task, copies a task's settings back into the generation form,
 * and offers follow-up actions on a result image (variation, upscale, animate, reroll, smooth,
 * edit, publish, download). Task ids flow from the activity-scoped TaskControlVM into
 * TrackTaskBatch, and the list that taskVM.taskList emits drives LoadTaskGroupAction and the
 * loading state. A follow-up action goes from calcAndShowPrice to showResultExtraFunc, which opens
 * a confirm dialog, and then to setupGenerationButton, which prices it. Confirming creates a task
 * whose outcome reaches publishCallback, and that callback feeds the new ids back into
 * TaskControlVM, closing the loop.
 */
package art.pixai.pixai.ui.tasks.detail

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.databinding.FragmentGenerationTaskDetailBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.PixAIErrorCodeHelper
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.downloadMediaSafe
import art.pixai.pixai.kits.dp
import art.pixai.pixai.kits.getMaxScale
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.generation.PriceVM
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isAnimateDiff
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.helper.isSmooth
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.generate.ControlNetVM
import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.generate.GenerateExtraTrackParams
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.GenerateViewModelV2
import art.pixai.pixai.ui.main.generate.LoraVM
import art.pixai.pixai.ui.main.generate.ModelVM
import art.pixai.pixai.ui.main.generate.result.GenerateResultFragment
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.views.GenerateCostButtonWithPriority
import art.pixai.pixai.ui.views.showPublishSheetReal
import art.pixai.pixai.vm.media.MediaViewModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.ApolloRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class GenerationTaskDetailFragment : BaseFragment<FragmentGenerationTaskDetailBinding>() {

    val taskVM: TaskViewModel by viewModels()
    val modelVM: ModelVM by viewModels()
    private val loraVM: LoraVM by viewModels()
    private val controlNetVM: ControlNetVM by viewModels()
    val vm: GenerateViewModelV2 by viewModels()
    private val mediaVM: MediaViewModel by viewModels()
    /**
     * The three activityViewModels are shared with every fragment of the host activity, so changes
     * to the task ids or prices are seen by them as well. The viewModels above are scoped to this
     * fragment only.
     */
    val menuVM: TaskDetailMenuVM by activityViewModels()
    private val taskControlVM: TaskControlVM by activityViewModels()
    private val priceVM: PriceVM by activityViewModels()
    /**
     * Stays null until initReview's request succeeds. ReviewKits.showReview is handed the current
     * value, which may still be null.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * The callback is empty because downloadMediaSafe receives this launcher and decides when to
     * ask for permission. It is a property initializer because registerForActivityResult has to be
     * called before the fragment is created.
     */
    private val requestSavePermissionContract = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    /**
     * Launched from publishCallback when a submit fails with INSUFFICIENT_BALANCE and the user is
     * not logged in. It logs the history event only after a successful login.
     */
    private val loginTaskContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            TrackerService.track("history_btn_click")
        }
    }

    /**
     * Receives the outcome of every submit started from this screen: new task ids with a null
     * error, or an error. A null error tracks the ids and scrolls to the results. Either way
     * exactly one snackbar is shown, because a null error falls into the non-Apollo branch below
     * and shows the success text.
     */
    val publishCallback =
        { taskIds: List<TaskIdBatchMediaId>, e: Throwable?, function: GenerateFunction, model: GenerateModel, extra: GenerateExtraTrackParams? ->
            if (e == null) {
                // Passing the ids to both view models matters: taskControlVM's update is what the
                // collector in initViews reacts to.
                taskVM.track(taskIds)
                taskControlVM.updateTaskIds(taskIds)
                // RESULT_OK lets the activity that opened this screen know that a new task was
                // submitted.
                activity?.setResult(Activity.RESULT_OK)
                scrollToGenerateView()
                // Animate functions report animation fields, all others report generation fields.
                // For example, ANIMATE_DIFF_LONG gives duration "long", reroll false and smooth
                // false. ANIMATE_DIFF_REROLL gives reroll true and duration null.
                val trackExtra = when (function) {
                    GenerateFunction.ANIMATE_DIFF,
                    GenerateFunction.ANIMATE_DIFF_LONG,
                    GenerateFunction.ANIMATE_DIFF_REROLL,
                    GenerateFunction.ANIMATE_DIFF_SMOOTH -> {
                        mapOf<String, Any?>(
                            "taskId" to extra?.baseTaskId,
                            "smooth" to (function == GenerateFunction.ANIMATE_DIFF_SMOOTH),
                            "modelId" to (model.modelId ?: model.model),
                            "favorited" to extra?.baseTaskFavorite,
                            "isNsfw" to model.isNsfw,
                            "reroll" to (function === GenerateFunction.ANIMATE_DIFF_REROLL),
                            "duration" to when (function) {
                                GenerateFunction.ANIMATE_DIFF -> "short"
                                GenerateFunction.ANIMATE_DIFF_LONG -> "long"
                                else -> null
                            }
                        )
                    }

                    else -> {
                        // model prefers the name over the id, which is the reverse of the animate
                        // branch. hasBaseHires is true only when upscale is set and there is no
                        // base media: mediaId "m1" with upscale 2 gives false. priority is 0 when
                        // it is absent, and hasReroll is true only for NORMAL.
                        mapOf<String, Any?>(
                            "model" to (model.model ?: model.modelId),
                            "hasBaseImage" to (model.mediaId != null),
                            "priority" to (model.priority ?: 0),
                            "autoPublish" to model.autoPublish,
                            "hasBaseLoRA" to (model.lora != null),
                            "hasBaseControl" to (model.controlNets != null),
                            "hasBaseHires" to (model.upscale != null && model.mediaId == null),
                            "hasBaseFill" to false,
                            "size" to "${model.width}x${model.height}",
                            "hasReroll" to (function === GenerateFunction.NORMAL),
                            "batchSize" to model.batchSize
                        )
                    }
                }
                // The event name uses the same four-way grouping as trackExtra, so the name and
                // the extras always describe the same kind of submit.
                TrackerService.track(
                    when (function) {
                        GenerateFunction.ANIMATE_DIFF,
                        GenerateFunction.ANIMATE_DIFF_LONG,
                        GenerateFunction.ANIMATE_DIFF_REROLL,
                        GenerateFunction.ANIMATE_DIFF_SMOOTH -> {
                            "animate_task_submit"
                        }

                        else -> {
                            "generate_task_submit"
                        }
                    }, extras = trackExtra
                )
            }

            if (e is ApolloRuntimeException) {
                // Apollo errors go through the error-code helper. When the helper returns null,
                // the snackbar text is empty.
                binding.root.showSnackbar(
                    PixAIErrorCodeHelper.errorToDisplayString(e, context) ?: "",
                    true
                )
                // The login screen is offered only for this one error code combined with a
                // logged-out state. Any other Apollo error only shows the snackbar.
                if (e.firstCode == "INSUFFICIENT_BALANCE" &&
                    !LoginKits.isLogin(true)
                ) {
                    loginTaskContract.launch()
                }
            } else {
                // Reached both on success (e null, giving the success string) and on non-Apollo
                // errors, where the message is used or, if that is null, the exception's toString.
                binding.root.showSnackbar(
                    e?.let { it.message ?: it.toString() } ?: getString(R.string.notice_submit_successfully),
                    true
                )
            }
        }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerationTaskDetailBinding =
        FragmentGenerationTaskDetailBinding.inflate(inflater)

    /**
     * Starts with the loading view shown and reload hidden, then wires the result fragment's
     * callbacks. It also starts a fragment-lifetime collector of the shared task ids.
     */
    override fun initViews() {
        super.initViews()
        binding.loadingView.isVisible = true
        binding.funcReload.isVisible = false
        initReview()
        val resultFragment = binding.generateResultView.getFragment<GenerateResultFragment>()
        // setClick takes nine positional lambdas in this order: more, variation, upscale,
        // download, inpaint, publish, animate, reroll, smooth. Reordering or inserting one
        // silently rebinds every later action.
        resultFragment.setClick({
            // more click
            showMoreFunctionDialog(it)
        }, {
            // variation image
            calcAndShowPrice(
                function = GenerateFunction.VARIATION,
                taskCombine = it,
            )
            TrackerService.track("base_image_variations_click")
        }, {
            // upscale
            calcAndShowPrice(
                function = GenerateFunction.UPSCALE,
                taskCombine = it,
            )
            TrackerService.track("base_image_upscale_click")
        }, {
            // download click
            resultFragment.lifecycleScope.launch {
                downloadImage(it)
            }
        }, {
            // inpaint click
            updateInpaintTaskCombine(it)
            TrackerService.track("edit_btn_click", "", "image")
        }, {
            // publish click
            it.taskBase?.let { task ->
                showPublishSheet(task, it)
                TrackerService.track("publish_btn_click", "", "image")
            }
        }, {
            // animate click
            calcAndShowPrice(
                titleRes = R.string.animated_image_animate_dialog_title,
                contentRes = R.string.animated_image_animate_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF,
                taskCombine = it,
                extraFunction = {}
            )
            TrackerService.track("animate_click")
        }, {
            // animate reroll click
            calcAndShowPrice(
                titleRes = R.string.animated_image_reroll_dialog_title,
                contentRes = R.string.animated_image_reroll_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF_REROLL,
                taskCombine = it,
                extraFunction = {}
            )
            TrackerService.track("animate_reroll_click")
        }, {
            // animate smooth click
            calcAndShowPrice(
                titleRes = R.string.animated_image_smooth_dialog_title,
                contentRes = R.string.animated_image_smooth_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF_SMOOTH,
                taskCombine = it,
                extraFunction = {}
            )
            TrackerService.track("animate_smooth_click")
        })

        // collectLatest cancels the previous pass when a new id list arrives. Empty lists are
        // skipped; the ids are handed to the task view model, which polls them.
        lifecycleScope.launch {
            // Collected in the fragment's own lifecycleScope, not the view's, so the ids keep
            // being processed while the view is recreated.
            taskControlVM.taskIds.collectLatest { list ->
                if (list.isEmpty()) return@collectLatest
                TrackTaskBatch(this@GenerationTaskDetailFragment).run(list)
            }
        }
    }

    /**
     * Starts two collectors bound to the view lifecycle: one turns each task list into screen
     * state, and one toggles the loading view from the first task's status.
     */
    override fun initClicks() {
        super.initClicks()
        viewLifecycleOwner.lifecycleScope.launch {
            taskVM.taskList.collectLatest {
                val task = it.getOrNull(0)
                // A list whose first entry is null but which is not empty, such as [null], makes
                // taskControlVM drop a task. An empty list removes nothing. LoadTaskGroupAction is
                // invoked in both cases.
                if (task == null && it.isNotEmpty()) {
                    taskControlVM.removeTask()
                }
                LoadTaskGroupAction(this@GenerationTaskDetailFragment)(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Combining with currentModel re-runs the status check whenever the model changes,
            // even though the model value itself is ignored.
            combine(taskVM.taskList, vm.currentModel) { taskList, modelItem -> taskList to modelItem }
                .collectLatest { (taskList, _) ->
                    val firstItem = taskList.firstOrNull()
                    val resultFragment = binding.generateResultView.getFragment<GenerateResultFragment>()
                    binding.funcReload.isVisible = false
                    // Only the first task's status matters. Completed hides loading, failed or
                    // cancelled hide loading and clear the results, and any other status,
                    // including a missing task, keeps loading visible.
                    when (TaskStatus.fromString(firstItem?.taskBase?.status)) {
                        TaskStatus.COMPLETED -> {
                            binding.loadingView.isVisible = false
                        }

                        TaskStatus.FAILED,
                        TaskStatus.CANCELLED -> {
                            binding.loadingView.isVisible = false
                            resultFragment.adapter.submitList(null)
                        }

                        else -> {
                            binding.loadingView.isVisible = true
                        }
                    }
                }
        }
    }

    /**
     * Prefetches a ReviewInfo so that a later download or publish can show the review prompt
     * without waiting. Without a context nothing is requested, and a failed request leaves
     * reviewInfo null.
     */
    private fun initReview() {
        context?.let {
            val manager = ReviewManagerFactory.create(it)
            manager.requestReviewFlow().addOnCompleteListener { task -> // We can get the ReviewInfo object
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }
        }
    }

    private fun showMoreFunctionDialog(taskCombine: TaskCombineMediaId) {
        // Without a task there is nothing to act on, so no dialog is shown. A null media is
        // allowed and only hides or limits some buttons.
        val task = taskCombine.taskBase ?: return
        val media = taskCombine.mediaBase
        val animateDiff = task.isAnimateDiff()
        val smooth = task.isSmooth()
        val binding = DialogGenerateResultPopupBinding.inflate(layoutInflater, null, false)
        // The dialog is created before the buttons are wired so that their click lambdas can
        // dismiss it.
        val dialog = BaseAlertDialogBuilder(requireContext(), 0, false, false, true).create()
        Glide.with(binding.image)
            .load(media.find(false))
            .into(binding.image)

        ViewCompat.setTooltipText(binding.funcEdit, getString(R.string.func_edit))
        // Edit is always hidden in this popup, and nothing below shows it again.
        binding.funcEdit.isVisible = false
        binding.funcEdit.clickWithDebounce {
            updateInpaintTaskCombine(taskCombine)
            dialog.dismiss()
            TrackerService.track("base_image_edit_click")
        }
        ViewCompat.setTooltipText(binding.funcVariant, getString(R.string.generation_image_operation_variation))
        binding.funcVariant.isVisible = !animateDiff
        binding.funcVariant.clickWithDebounce {
            calcAndShowPrice(
                function = GenerateFunction.VARIATION,
                taskCombine = taskCombine,
                extraFunction = { dialog.dismiss() }
            )
            TrackerService.track("base_image_variations_click")
        }
        // Upscale is shown only when getMaxScale gives more than 1 and the task is not animated. A
        // max scale of 1 or a null result hides it. For example, a max scale of 2 on a still image
        // shows it.
        binding.funcScale.isVisible = getMaxScale(
            media?.width,
            media?.height
        )?.let { it > 1f && !animateDiff } ?: false
        ViewCompat.setTooltipText(binding.funcScale, getString(R.string.generation_image_operation_scale))
        binding.funcScale.clickWithDebounce {
            calcAndShowPrice(
                function = GenerateFunction.UPSCALE,
                taskCombine = taskCombine,
                extraFunction = { dialog.dismiss() }
            )
            TrackerService.track("base_image_upscale_click")
        }
        ViewCompat.setTooltipText(binding.funcDownload, getString(R.string.generation_image_operation_download_image))
        binding.funcDownload.clickWithDebounce {
            lifecycleScope.launch {
                downloadImage(taskCombine)
            }
        }
        // Publish needs all of these: a completed task, this media not already published, no local
        // publish override, a batch result and a non-negative batch index.
        binding.funcPublish.isVisible =
            TaskStatus.fromString(task.status) == TaskStatus.COMPLETED &&
            !task.isPublish(media?.id) && taskCombine.overrideLocalPublish != true && taskCombine.isBatch && taskCombine.indexOfBatch >= 0
        binding.funcPublish.clickWithDebounce {
            showPublishSheet(task, taskCombine)
            dialog.dismiss()
        }

        // The three animate buttons start hidden, and only the coroutine below can reveal them.
        binding.funcAnimate.isVisible = false
        binding.funcAnimate.clickWithDebounce {
            calcAndShowPrice(
                titleRes = R.string.animated_image_animate_dialog_title,
                contentRes = R.string.animated_image_animate_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF,
                taskCombine = taskCombine,
                extraFunction = { dialog.dismiss() }
            )
            TrackerService.track("animate_click")
        }
        binding.funcReroll.isVisible = false
        binding.funcReroll.clickWithDebounce {
            calcAndShowPrice(
                titleRes = R.string.animated_image_reroll_dialog_title,
                contentRes = R.string.animated_image_reroll_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF_REROLL,
                taskCombine = taskCombine,
                extraFunction = { dialog.dismiss() }
            )
            TrackerService.track("animate_reroll_click")
        }
        binding.funcSmooth.isVisible = false
        binding.funcSmooth.clickWithDebounce {
            calcAndShowPrice(
                titleRes = R.string.animated_image_smooth_dialog_title,
                contentRes = R.string.animated_image_smooth_dialog_description,
                function = GenerateFunction.ANIMATE_DIFF_SMOOTH,
                taskCombine = taskCombine,
                extraFunction = { dialog.dismiss() }
            )
            TrackerService.track("animate_smooth_click")
        }
        // Non-completed tasks leave all three animate buttons hidden. For a completed, animated,
        // non-smooth task, reroll and smooth are shown and animate is hidden. For a completed
        // still image, only animate is shown.
        lifecycleScope.launch {
            // Animate functions are only offered for completed tasks
            if (TaskStatus.fromString(taskCombine.taskBase?.status) != TaskStatus.COMPLETED) return@launch
            binding.funcAnimate.isVisible = !animateDiff
            binding.funcReroll.isVisible = animateDiff
            binding.funcSmooth.isVisible = animateDiff && !smooth
        }
        dialog.setView(binding.root)
        dialog.show()
    }

    /**
     * Does nothing when taskCombine or its task is null. Otherwise it logs a CLICK preference and
     * opens the priced confirm dialog. The click time is captured here and passed to
     * CalcAndShowPriceAction along with the track.
     */
    private fun calcAndShowPrice(
        titleRes: Int? = null,
        contentRes: Int? = null,
        function: GenerateFunction,
        taskCombine: TaskCombineMediaId?,
        extraFunction: () -> Unit = {}
    ) {
        taskCombine?.taskBase?.let { taskBase ->
            val media = taskCombine.mediaBase
            // A batch index of -1 or below is logged as null, and a missing media is logged with
            // an empty id.
            val track = UserPreferenceTrack(
                UserPreferenceType.fromFunction(function),
                UserPreferenceScene.GEN,
                taskBase.id,
                taskCombine.indexOfBatch.takeIf { it >= 0 },
                media?.id ?: "",
                UserPreferenceAction.CLICK,
                null
            )
            TrackWrapper.userPreference(
                track, TaskTrack.fromTaskBase(taskBase)
            )

            val currentTime = System.currentTimeMillis()
            // The confirm step creates the new task; its result reaches publishCallback.
            showResultExtraFunc(taskBase, media, function, titleRes, contentRes,
                CalcAndShowPriceAction(currentTime, this, taskCombine, taskBase, extraFunction, track))
        }
    }

    internal fun showResultExtraFunc(
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        titleRes: Int? = null,
        contentRes: Int? = null,
        confirmCallback: (GenerateModel, GenerateFunction) -> Unit
    ) {
        // Variation and upscale always use their fixed strings and ignore titleRes and contentRes.
        // Other functions use the given resources, or an empty string when none is given.
        val title = when (function) {
            GenerateFunction.VARIATION -> getString(R.string.confirm_variation)
            GenerateFunction.UPSCALE -> getString(R.string.confirm_upscale)
            else -> titleRes?.let { getString(it) } ?: ""
        }
        val content = when (function) {
            GenerateFunction.VARIATION -> getString(R.string.variant_dialog_desc)
            GenerateFunction.UPSCALE -> getString(R.string.upscale_dialog_desc)
            else -> contentRes?.let { getString(it) } ?: ""
        }
        // Starts with high priority on. The priority toggle is hidden for the four animate
        // functions, so only non-animate actions can change priority.
        val priority = GenerateCostButtonWithPriority(requireContext())
            .apply {
                highPriority = true
                showPriority = !listOf(
                    GenerateFunction.ANIMATE_DIFF,
                    GenerateFunction.ANIMATE_DIFF_LONG,
                    GenerateFunction.ANIMATE_DIFF_REROLL,
                    GenerateFunction.ANIMATE_DIFF_SMOOTH
                ).contains(function)
            }

        // The dialog is shown before pricing starts, so the cost button can appear before it holds
        // a price.
        val dialog = BaseAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setView(FrameLayout(requireContext()).apply {
                addView(
                    priority, ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 16 dp of margin on every side of the cost button inside the dialog.
                        16.dp.let { dp ->
                            setMargins(dp, dp, dp, dp)
                        }
                    })
            }).show()

        setupGenerationButton(
            priority,
            task,
            media,
            function,
            confirmCallback,
            dialog
        )
    }

    /**
     * @param generateButton Generate button instance, that could set price and canPress.
     * @param task Base [TaskBase] of this function generate request
     * @param media Base [MediaBase] of this function generate request
     * @param function Generate function type now you click
     * @param confirmCallback submit callback
     * @param dialog [AlertDialog] instance, that will be call dismiss
     */
    private fun setupGenerationButton(
        generateButton: GenerateCostButtonWithPriority,
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        confirmCallback: (GenerateModel, GenerateFunction) -> Unit,
        dialog: AlertDialog
    ) {
        // Only ANIMATE_DIFF and ANIMATE_DIFF_LONG take the else branch. ANIMATE_DIFF_REROLL and
        // ANIMATE_DIFF_SMOOTH are priced through vm here, together with variation and upscale.
        if (function != GenerateFunction.ANIMATE_DIFF_LONG && function != GenerateFunction.ANIMATE_DIFF) {
            // Each priority toggle re-prices with the new priority through
            // PrimaryGenerationButtonBinder. The first pricing below always assumes high priority
            // and uses the secondary binder.
            generateButton.onHighPriorityChanged = {
                vm.calcMoreFunctionPrice(
                    task,
                    media,
                    function,
                    it,
                    PrimaryGenerationButtonBinder(generateButton, confirmCallback, function, dialog)
                )
            }
            vm.calcMoreFunctionPrice(
                task,
                media,
                function,
                true,
                SecondaryGenerationButtonBinder(generateButton, confirmCallback, function, dialog)
            )
        } else {
            // A missing current model counts as non-SDXL.
            val isSDXL = vm.currentModel.value?.isSDXL ?: false
            lifecycleScope.launch {
                // Both durations are priced one after the other, whichever duration was clicked,
                // and confirm picks one of them.
                val priceAnimate = priceVM.calcFunctionPrice(
                    task,
                    media,
                    GenerateFunction.ANIMATE_DIFF,
                    true,
                    isSDXL
                )
                val priceAnimateLong = priceVM.calcFunctionPrice(
                    task,
                    media,
                    GenerateFunction.ANIMATE_DIFF_LONG,
                    true,
                    isSDXL
                )
                // The displayed cost is set to zero for animate. If either price is null, no click
                // handler is attached and confirm does nothing.
                generateButton.setCost(0, 0)
                if (priceAnimate != null && priceAnimateLong != null) {
                    generateButton.clickWithDebounce {
                        val combine = if (function == GenerateFunction.ANIMATE_DIFF_LONG) priceAnimateLong else priceAnimate
                        val model = combine.generateModel
                        confirmCallback(model, function)
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private fun showPublishSheet(
        task: TaskBase,
        taskCombine: TaskCombineMediaId,
    ) {
        // The callback receives the new artwork id, or null on failure. The context check skips
        // all work once the fragment is detached.
        showPublishSheetReal(childFragmentManager, task, taskCombine.indexOfBatch, UserPreferenceScene.GEN) {
            if (context != null) {
                binding.root.showSnackbar(
                    getString(if (it != null) R.string.publish_success else R.string.publish_failed),
                    true
                )
                activity?.let { act ->
                    Intent().apply {
                        // The id is put into the result even when it is null, and RESULT_OK is set
                        // in both cases.
                        putExtras(bundleOf("args_artwork_id" to it))
                    }.let { intent ->
                        act.setResult(Activity.RESULT_OK, intent)
                    }
                }
                // Runs whether or not publishing succeeded, as does the review prompt below.
                taskVM.updatePublish(taskCombine.mediaId)
                ReviewKits.showReview(context, activity, reviewInfo, javaClass.simpleName)
            }
        }
    }

    /**
     * Opens the generation screen for this image with the extra flag set to true, then finishes
     * the host activity, so this fragment goes away with it.
     */
    private fun updateInpaintTaskCombine(
        taskCombine: TaskCombineMediaId,
    ) {
        startActivity(
            GenerateActivity.getIntent(
                requireContext(),
                taskCombine,
                true,
            )
        )
        activity?.finish()
    }

    /**
     * Copies the task's published parameters into the generation form, and does nothing when the
     * task has none. The seed is always reset to null rather than copied. A task with a base image
     * gets that image as reference, a resolution forced to 1 and no control nets. A task without
     * one gets its control nets restored, but only when isSafeVMCall allows it.
     */
    suspend fun updateByTask(task: TaskBase) {
        val model = task.getPublishModel() ?: return
        vm.updatePrompts(model.prompts)
        vm.updateNgPrompts(model.negativePrompts)
        // If no matching model is found, the form keeps its current model.
        modelVM.findModelByNameAndId(model.model, model.modelId)?.let {
            vm.updateModel(it)
        }
        vm.updateSamplingMethod(model.samplingMethod)
        vm.updateSamplingSteps(model.samplingSteps.toFloat())
        vm.updateCFGScales(model.cfgScale.toFloat())
        vm.updateSeed(null)

        vm.updateSize(model.width to model.height)
        val lora = loraVM.getByTask(model.lora)
        vm.updateLora(lora)
        vm.updateImageCount(model.batchSize)

        // May be overwritten by the forced resolution of 1 further down when the task has a base
        // image.
        model.upscale?.let {
            vm.updateResolution(it)
        }
        model.upscaleDenoisingSteps?.let {
            vm.updateDenoisingSteps(it.toFloat())
        }
        model.upscaleDenoisingStrength?.let {
            vm.updateDenoisingStrength(it)
        }

        val outputModel = task.getOutputParamsModel()

        val baseMediaId = outputModel?.detailParameters?.baseMediaId
        if (baseMediaId == null) {
            vm.updateImageRef(null)
            if (isSafeVMCall()) {
                val controlNets = controlNetVM.getByTask(model.controlNets)
                vm.updateControlNets(controlNets)
            }
            return
        }
        // An unknown base media returns here, leaving the previous image reference, resolution and
        // control nets untouched.
        val media = mediaVM.getMediaById(baseMediaId) ?: return
        vm.updateImageRef(
            ImageIdUrlWithSize(
                media.id, media.width, media.height, media.find(false)
            )
        )
        // Must come after the upscale value set above, which it overrides for tasks with a base
        // image.
        vm.updateResolution(1f)
        vm.updateControlNets(null)
    }

    private fun scrollToGenerateView() {
        // Scrolls the result view's top edge into view, to its y position inside the scroll
        // content.
        binding.scrollView.smoothScrollTo(0, binding.generateResultView.y.toInt())
    }

    /**
     * Delegates saving to downloadMediaSafe and gives it the permission launcher. The callback
     * gets true on success. Both toasts and the DOWNLOAD preference are skipped once the fragment
     * has no context.
     */
    suspend fun downloadImage(taskCombine: TaskCombineMediaId) {
        downloadMediaSafe(
            taskCombine.taskBase,
            taskCombine.mediaBase,
            context,
            requestSavePermissionContract
        ) {
            if (context != null) {
                if (it) {
                    // A success is logged only when the combine has a task. A batch index below 0
                    // is logged as null.
                    taskCombine.taskBase?.let { base ->
                        TrackWrapper.userPreference(
                            UserPreferenceTrack(
                                UserPreferenceType.DOWNLOAD,
                                UserPreferenceScene.GEN,
                                base.id,
                                taskCombine.indexOfBatch.takeIf { it >= 0 },
                                taskCombine.mediaId,
                                UserPreferenceAction.SUCCESS,
                                null
                            ), TaskTrack.fromTaskBase(base)
                        )
                    }
                    Toast.makeText(context, getString(R.string.image_saved), Toast.LENGTH_LONG).show()
                    ReviewKits.showReview(context, activity, reviewInfo, javaClass.simpleName)
                } else {
                    Toast.makeText(context, getString(R.string.image_save_failed), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Re-tracks whatever ids TaskControlVM holds right now, which may be an empty list.
     */
    fun updateByCancel() {
        taskVM.track(taskControlVM.taskIds.value)
    }
}
