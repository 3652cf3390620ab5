/*
 * Builds and drives the image-generation form: values come from shared reference view models,
 * per-model default configs, saved notes or a past task, and each value is written into
 * GenerateViewModel through a family of set* helpers. Those helpers take an update flag: false
 * when the edit came from the widget itself, so only the view model changes, and true when code
 * sets the value, so the widget is refreshed as well. Submitting goes through vm.publish. Actions
 * on a finished result (variation, upscale, animate) go calcAndShowPrice → showResultExtraFunc →
 * vm.variantPublish, and both paths end in publishCallback. Each login contract re-runs the action
 * the login blocked, after reloading custom models and LoRAs. Size, upscale factor, image count
 * and the denoising controls are linked: a size change re-caps the upscale slider, and an upscale
 * above 1 forces a single image and enables the denoising controls.
 */
package art.pixai.pixai.ui.main.generate

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.const_.DEFAULT_SIZES
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.const_.SDXL_DEFAULT_SIZES
import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.databinding.FragmentGenerateBinding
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
import art.pixai.pixai.kits.isSoftKeyboardShow
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.model.generate.DefaultParamItemModel
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.detail.CustomValueMenuItem
import art.pixai.pixai.ui.detail.MenuAdapter
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isAnimateDiff
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.helper.isSmooth
import art.pixai.pixai.ui.helper.isSDXL
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.market.LoraMktActivity
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.generate.controlnet.ControlNetUseViewModel
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraFragment
import art.pixai.pixai.ui.main.generate.lora.LoraUseViewModel
import art.pixai.pixai.ui.main.generate.model.GenerateModelFragment
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.main.generate.result.GenerateResultFragment
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.main.generate.type.InpaintEditVM
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.setting.SettingActivity
import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import art.pixai.pixai.ui.views.CustomAutoCompleteTextView
import art.pixai.pixai.ui.views.GenerateCostButton
import art.pixai.pixai.ui.views.initSlider
import art.pixai.pixai.ui.views.labelSliderHelper
import art.pixai.pixai.ui.views.showEditNoteSheet
import art.pixai.pixai.ui.views.showPublishSheetReal
import art.pixai.pixai.ui.views.showUseAsReferenceDialog
import art.pixai.pixai.vm.media.MediaViewModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.ApolloRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {
    /**
     * vm, mediaVM, useModelVM, useLoraVM, useControlNetVM, taskVM and modelVM come from
     * viewModels() and belong to this fragment. The others come from activityViewModels() and are
     * shared with the activity and its other fragments. That sharing is how reference values
     * (refVM), credit totals, default params and the inpaint target pass between screens.
     */
    private val vm: GenerateViewModel by viewModels()
    private val mediaVM: MediaViewModel by viewModels()

    private val refVM: GenerateRefVM by activityViewModels()
    private val dynamicConfigVM: DynamicConfigViewModel by activityViewModels()
    private val defaultParamVM: DefaultParamsConfigViewModel by activityViewModels()
    private val useModelVM: ModelUseViewModel by viewModels()
    private val useLoraVM: LoraUseViewModel by viewModels()
    private val useControlNetVM: ControlNetUseViewModel by viewModels()
    private val creditViewModel: CreditViewModel by activityViewModels()
    private val taskVM: TaskViewModel by viewModels()
    private val editInpaintVM: InpaintEditVM by activityViewModels()

    private val generateActivityVM: GenerateActivityVM by activityViewModels()
    private val modelVM: ModelVM by viewModels()

    /**
     * Stays null until the first non-null model reaches the useModel observer and
     * setupMoreSizePopup builds it. Until then the preset-size button's safe call shows nothing.
     */
    private var moreSizeOptionPopup: ListPopupWindow? = null
    /**
     * Filled asynchronously by initReview and left null if the review request fails. It is handed
     * to ReviewKits.showReview as it stands after a download or a publish.
     */
    private var reviewInfo: ReviewInfo? = null

    // Tracks submitted tasks and reports the result (or error) of a publish to the user
    val publishCallback: (
        List<TaskIdBatchMediaId>,
        Throwable?,
        GenerateFunction,
        GenerateModel,
        GenerateExtraTrackParams?
    ) -> Unit = publishCallback@{ taskIds, e, generateFunction, generateModel, extraTrackParams ->
        if (e == null) {
            // Success path: the new task ids start being tracked, the page scrolls to the results,
            // and the credit total is refreshed before the submit event is logged.
            taskVM.track(taskIds)
            scrollToGenerateView()
            creditViewModel.updateTotalAmount()
            // The three ANIMATE_DIFF functions log animate_task_submit. extraTrackParams is
            // non-null only when calcAndShowPrice passes it for those functions, so base task id
            // and favorite may be null on other paths. Every other function logs
            // generate_task_submit.
            when (generateFunction) {
                GenerateFunction.ANIMATE_DIFF,
                GenerateFunction.ANIMATE_DIFF_REROLL,
                GenerateFunction.ANIMATE_DIFF_SMOOTH -> {

                    // Here modelId is preferred and model is the fallback; the generate branch
                    // below uses the opposite order.
                    TrackerService.track(
                        "animate_task_submit",
                        extras = mapOf(
                            "taskId" to extraTrackParams?.baseTaskId,
                            "smooth" to (generateFunction == GenerateFunction.ANIMATE_DIFF_SMOOTH),
                            "modelId" to (generateModel.modelId ?: generateModel.model),
                            "favorited" to (extraTrackParams?.baseTaskFavorite),
                            "isNsfw" to generateModel.isNsfw,
                            "reroll" to (generateFunction == GenerateFunction.ANIMATE_DIFF_REROLL)
                        )
                    )
                }
                else -> {
                    // hasBaseHires counts only an upscale set without a base media id, so an
                    // image-to-image request with an upscale logs false.
                    TrackerService.track(
                        "generate_task_submit",
                        extras = mapOf(
                            "model" to (generateModel.model ?: generateModel.modelId),
                            "hasBaseImage" to (generateModel.mediaId != null),
                            "priority" to (generateModel.priority ?: 0),
                            "autoPublish" to (generateModel.autoPublish),
                            "hasBaseLoRA" to (generateModel.lora != null),
                            "hasBaseControl" to (generateModel.controlNets != null),
                            "hasBaseHires" to (generateModel.upscale != null && generateModel.mediaId == null),
                            "hasBaseFill" to (false),
                        )
                    )

                }
            }
        }

        // For Apollo errors the helper's display text is shown (an empty string if it returns
        // null). The early return keeps the generic snackbar at the end from showing as well.
        if (e is ApolloRuntimeException) {
            binding.root.showSnackbar(
                PixAIErrorCodeHelper.errorToDisplayString(e, context) ?: "",
                true
            )

            // An INSUFFICIENT_BALANCE code, when LoginKits.isLogin(true) is false, launches
            // loginTaskContract; if that login succeeds, the task sheet opens.
            e.firstCode?.let {
                if (it == "INSUFFICIENT_BALANCE" && !LoginKits.isLogin(true)) {
                    loginTaskContract.launch()
                }
            }


            return@publishCallback
        }

        // Reached on success, which shows notice_submit_successfully, or on a non-Apollo error,
        // which shows its message or, if that is null, its toString().
        binding.root.showSnackbar(
            e?.let { it.message ?: it.toString() } ?: getString(R.string.notice_submit_successfully),
            true
        )
    }


    /**
     * Set to true each time setSize pushes a size into optionSize from code rather than from the
     * user.
     */
    private var resizeByCode: Boolean? = null


    /**
     * Activity Result launchers must be registered while the fragment is being created, which is
     * why every contract here is a field initializer. On a successful login, updateVM reloads the
     * user's models and LoRAs, then the blocked publish is retried with the same callback.
     */
    private val loginPublishContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {

            updateVM()
            vm.publish(publishCallback)
        }

    }
    /**
     * Same pattern as the publish contract, but after login it opens the task history sheet and
     * logs the history click.
     */
    private val loginTaskContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {

            updateVM()
            showTaskSheet()
            TrackerService.track("history_btn_click")
        }

    }
    /**
     * Opens the notes sheet after a successful login, mirroring the funcTaskNotes click path.
     */
    private val loginOpenNotesContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) {

                updateVM()
                showNoteListSheet()
                TrackerService.track("notes_click")
            }

        }


    /**
     * PickVisualMedia yields a null Uri when the user cancels, so cancelling the picker passes
     * null to setImage and clears any chosen base image.
     */
    private val imageChooserContract = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) {
        setImage(it)
    }

    /**
     * The result is not handled here; the launcher exists only so it can be handed to
     * downloadMediaSafe.
     */
    private val requestSavePermissionContract = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    /**
     * The LoRA list is reloaded every time the market screen returns, whatever its result.
     */
    private val addLoraContract =
        registerForActivityResult(LoraMktActivity.ResultContract()) {
            useLoraVM.getLoras()
        }

    /**
     * Opens the membership list only after a successful login and only while the fragment still
     * has a context.
     */
    private val membershipLoginContract =
        registerForActivityResult(LoginActivity.LoginContract()) { isSucceed ->
            if (isSucceed) {
                context?.let {
                    startActivity(MembershipListActivity.getIntent(it))
                }
            }
        }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateBinding {
        return FragmentGenerateBinding.inflate(inflater)
    }



    override fun initViews() {
        super.initViews()
        initReview()
        // The size popup's anchor starts with the second SDXL size label and the 1:1 icon,
        // whatever model is active.
        with(binding.stubAnchorSize) {
            text.setText(R.string.generation_value_size_sdxl_2)
            icon.setImageResource(R.drawable.ic_ratio_1_to_1_24)
        }

        // Dismiss the soft keyboard once the user scrolls by more than 16px
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if(abs(scrollY - oldScrollY) > 16) {
                // Only hides the keyboard while it is shown and the scroll view reports a user
                // scroll, so programmatic smoothScrollTo calls do not close it.
                if(binding.root.isSoftKeyboardShow() && binding.scrollView.isUserScrolling) {
                    hideSoftKeyboard()
                }
            }
        })

        // Asks the transition framework to animate the layout changes on the root that are made
        // before the next frame, such as the visibility switches set up below.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())

        // Every non-empty model list triggers a fetch of the default params; the result is handled
        // by the defaultParam observer further down.
        useModelVM.model.observe(this) {
            if(it.isEmpty()) return@observe
            defaultParamVM.getDefaultParam()
        }

        // Starts the negative prompt with a fixed list and shows it in the field. setDefaultConfig
        // can later replace it when no reference task supplies negative prompts.
        setNgPrompts("nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry", true)
        // A blank reference prompt is skipped, so the prompt field keeps whatever it had.
        refVM.prompts.value?.takeIf { it.isNotBlank() }?.let { setPrompts(it, true) }
        // Reference task params: a non-blank modelId wins over model, and the sampling method is
        // applied only if DEFAULT_SAMPLING_METHODS contains it. Seed, upscale factor and the two
        // denoising values are applied only when present.
        refVM.taskParams.value?.let { t ->
            val mid = t.modelId?.takeIf { it.isNotBlank() } ?: t.model
            setModel(mid)
            setSamplingSteps(t.samplingSteps, true)
            setCfgScales(t.cfgScale.toFloat(), true)
            if(DEFAULT_SAMPLING_METHODS.contains(t.samplingMethod)) setSamplingMethod(t.samplingMethod, true)
            t.lora?.let { l ->
                setLora(l)
            }
            t.seed?.let { s -> setSeed(s, true) }
            t.upscale?.let { s -> setResolutionSafe(s, true) }
            t.upscaleDenoisingSteps?.let { s -> setDenoisingSteps(s.toFloat(), true) }
            t.upscaleDenoisingStrength?.let { s -> setDenoisingStrength(s, true) }
        }

        // The reference media is applied 500 ms later in lifecycleScope, so the delay is cancelled
        // if the fragment's lifecycle ends first. Applying it also opens the control-net panel.
        refVM.media.value?.let { media ->
            lifecycleScope.launch {
                delay(500)
                setImageRef(media)
                useControlNetVM.toggleControlNetVisible(true)
            }
        }

        // A LoRA chosen elsewhere is added to the LoRA view model directly, without opening the
        // LoRA panel as setLora would.
        refVM.useLora.value?.let { l ->
            useLoraVM.addByCustom(l)
        }

        // Runs after the task-params block, so when both are set this id is the later setModel
        // call.
        refVM.useModelId.value?.let { id ->
            setModel(id)
        }

        // Shown only when the email is unverified and the user is not a guest; a null user counts
        // as a non-guest here because the check is isGuest != true.
        binding.funcVerifyEmail.visibility = if(!GlobalValues.emailVerified && GlobalValues.user?.isGuest != true) View.VISIBLE else View.GONE

        // Each panel observer below follows the same rule: the arrow icon rotates to 0° when the
        // panel opens and 180° when it closes, over 200 ms, and the container's visibility follows
        // the flag.
        vm.advancePanel.observe(this) {
            binding.stubIconAdvanceParamExpand.animate().rotation(if(it) 0f else 180f).setDuration(200).start()
            binding.containerAdvanceParam.isVisible = it
        }
        useModelVM.styleContainerVisible.observe(this) {
            binding.stubIconStyleExpand.animate().rotation(if(it) 0f else 180f).setDuration(200).start()
            binding.containerStyle.isVisible = it
        }
        useModelVM.modelVisible.observe(this) {
            binding.stubIconModelExpand.animate().rotation(if(it) 0f else 180f).setDuration(200).start()
            binding.generateModelView.isVisible = it
        }
        useLoraVM.loraVisible.observe(this) {
            binding.stubIconLoraExpand.animate().rotation(if(it) 0f else 180f).setDuration(200).start()
            binding.generateLoraView.isVisible = it
        }
        useControlNetVM.controlNetVisible.observe(this) {
            binding.stubIconControlNetExpand.animate().rotation(if(it) 0f else 180f).setDuration(200).start()
            binding.containerImageControl.isVisible = it
        }
        // Null entries are dropped before the list reaches vm. The image chooser is shown only
        // while no control net is in use, so a base image and control nets are not offered
        // together.
        useControlNetVM.useControlNetList.observe(this) { list ->
            val checked = list?.filterNotNull()
            vm.updateControlNets(checked)
            binding.viewImageChoose.isVisible = checked.isNullOrEmpty()
        }

        // The price arrives as a (total, detail) pair and is shown on the Generate button.
        vm.taskPrice.observe(this) { (total, detail) ->
            binding.funcGenerate.setCost(total, detail)
        }

        // A null or blank error is passed on as well, which lets the field clear its error. Only a
        // non-blank error scrolls to the top so the prompt field is visible.
        vm.promptsError.observe(this) {
            binding.paramPrompts.setError(it)
            if(!it.isNullOrBlank()) scrollToTop()
        }

        // Price errors show a short snackbar at the top of the screen by changing its gravity. The
        // cast assumes the snackbar's parent is a CoordinatorLayout.
        vm.taskPriceErrorCallback = { e ->
            if(e != null) {
                Snackbar.make(binding.root, "There is some error occurred when calculating task price, please change some param and try again later", Snackbar.LENGTH_SHORT)
                    .apply {
                        with(view) {
                            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                                gravity = Gravity.TOP
                            }
                        }
                    }
                    .show()
            }
        }

        // A new model updates vm, switches the size limits and resets the size to that family's
        // default, and rebuilds the preset-size popup. When useModelVM.needUpdate is set, the
        // model's own defaults are applied, keeping any field that refVM.taskParams already sets.
        useModelVM.useModel.observe(this) {
            if(it != null) {
                vm.updateModel(it)
                updateSDXLViewsAndParams(it.isSDXL)
                setupMoreSizePopup(it.isSDXL)
                if(useModelVM.needUpdate) defaultParamVM.defaultParam.value?.defaultMap?.let { dp ->
                    dp[it.id]?.let { d ->
                        setDefaultConfig(d, refVM.taskParams.value)
                    }
                }
            }
        }

        // The cost tip is dismissed only when credit exceeds the price strictly: credit 12 and
        // price 10 dismiss it, while 10 and 10 leave it shown. Missing price or credit leaves the
        // tip as it is.
        lifecycleScope.launch {
            creditViewModel.amountCount.collectLatest {
                val price = vm.taskPrice.value ?: return@collectLatest
                val credit = it ?: return@collectLatest
                if(credit - price.second > 0) binding.funcGenerate.dismissTip()
            }
        }

        lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collect { dct ->
                // Each config rebinds the roll-prompts button; until one arrives it keeps its action.
                dct ?: return@collect
                // Each tap writes a random entry of the configured list into the prompt field,
                // which also reprices through the prompt watcher.
                binding.funcRandomPrompts.clickWithDebounce {
                    setPrompts(dct.publicDynamicConfig.randomPrompts.random(), true)
                    TrackerService.track("roll_prompts_click")
                }
            }
        }

        lifecycleScope.launch {
            binding.optionSize.sizeFlow.collectLatest {
                // A size typed into the view goes through setSize, which reprices the task.
                setSize(it.first, it.second, true)
            }
        }

        // Touching the scroll view lets parents intercept again. This undoes the disallow set when
        // the prompt fields are touched, so the page can scroll once the finger leaves those
        // fields. Returning false keeps normal touch handling.
        binding.scrollView.setOnTouchListener(View.OnTouchListener { v, event ->
            binding.paramPrompts.parent.requestDisallowInterceptTouchEvent(false)
            false
        })

        binding.container.setOnClickListener {
            hideSoftKeyboard()
        }

        binding.containerAdvanceParam.setOnClickListener {
            hideSoftKeyboard()
        }

        with(binding.paramPrompts) {
            // Stops the scroll view from taking the gesture, so a long prompt can scroll inside
            // its own field.
            editText?.setOnTouchListener(View.OnTouchListener { v, event ->
                editText?.parent?.requestDisallowInterceptTouchEvent(true)
                false
            })
            // Calls setPrompts with update=false because writing the text back into the field
            // would fire this watcher again. Generate is enabled only for a non-blank prompt, so
            // whitespace alone disables it.
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    vm.clearPromptsEmpty()
                    setPrompts(s.toString())
                    binding.funcGenerate.enable = !s.isBlank()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        with(binding.paramNgPrompts) {
            editText?.setOnTouchListener(View.OnTouchListener { v, event ->
                editText?.parent?.requestDisallowInterceptTouchEvent(true)
                false
            })
            // Same pattern as the prompt watcher, without the empty-prompt error or the Generate
            // button toggle.
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    setNgPrompts(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Logs an event each time the negative prompt field loses focus.
            editText?.setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) {
                    TrackerService.track("neg_input_blur")
                }
            }
        }

        // initHires reads vm.params.size when it runs, so the upscale cap uses whatever size the
        // view model holds at this point.
        initStepsSlider()
        initScaleSlider()
        initHires()

        with(binding.paramSeed) {
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is passed through as a null seed; update=false avoids
                    // writing the text back into the field and re-entering this watcher.
                    setSeed(s?.toString(), false)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Callbacks from the result list: variation and upscale open the price dialog directly,
        // while the animate actions pass their confirm tracking as extraFunction, which runs only
        // after the user confirms. A publish tap without a task does nothing.
        with(binding.generateResultView.getFragment<GenerateResultFragment>()) {
            setClick(
                onItemClick = {
                    showMoreFunctionDialog(it)
                },
                onVariationClick = {
                    calcAndShowPrice(function = GenerateFunction.VARIATION, taskCombine = it)
                    TrackerService.track("base_image_variations_click")
                },
                onUpscaleClick = {
                    calcAndShowPrice(function = GenerateFunction.UPSCALE, taskCombine = it)
                    TrackerService.track("base_image_upscale_click")
                },
                onDownloadClick = {
                    lifecycleScope.launch { downloadImage(it) }
                },
                onEditClick = {
                    updateInpaintTaskCombine(it)
                    TrackerService.track("edit_btn_click", extras = mapOf("dimension1" to "image"))
                },
                onPublishClick = {
                    val task = it.taskBase ?: return@setClick
                    showPublishSheet(task, it)
                    TrackerService.track("publish_btn_click", extras = mapOf("dimension1" to "image"))
                },
                onAnimateClick = {
                    calcAndShowPrice(titleRes = R.string.animated_image_animate_dialog_title, contentRes = R.string.animated_image_animate_dialog_description, function = GenerateFunction.ANIMATE_DIFF, taskCombine = it, extraFunction = { TrackerService.track("animate_generate_click") })
                    TrackerService.track("animate_click")
                },
                onRerollClick = {
                    calcAndShowPrice(titleRes = R.string.animated_image_reroll_dialog_title, contentRes = R.string.animated_image_reroll_dialog_description, function = GenerateFunction.ANIMATE_DIFF_REROLL, taskCombine = it, extraFunction = { TrackerService.track("animate_reroll_confirm_click") })
                    TrackerService.track("animate_reroll_click")
                },
                onSmoothClick = {
                    calcAndShowPrice(titleRes = R.string.animated_image_smooth_dialog_title, contentRes = R.string.animated_image_smooth_dialog_description, function = GenerateFunction.ANIMATE_DIFF_SMOOTH, taskCombine = it, extraFunction = { TrackerService.track("animate_smooth_confirm_click") })
                    TrackerService.track("animate_smooth_click")
                }
            )
        }

        // Snackbars raised by the model and LoRA child fragments are shown on this fragment's
        // root, at the top.
        binding.generateModelView.getFragment<GenerateModelFragment>().onShowSnackbar = {
            binding.root.showSnackbar(it, true)
        }

        with(binding.generateLoraView.getFragment<GenerateLoraFragment>()) {
            // Gathers the trigger words of every selected LoRA into one list; setTriggerWords
            // swaps them into the prompt in place of the previous set.
            onUpdateLora = {
                val list = ArrayList<String>()
                it.forEach { l ->
                    list.addAll(l.triggerWords)
                }
                setTriggerWords(list)
            }
            onShowSnackbar = { s ->
                this@GenerateFragment.binding.root.showSnackbar(s, true)
            }
        }

        // The "base" entry names the default model, which is applied only if no pending model
        // exists, so a reference or note model is not overridden. The config comes from that
        // model's own entry when present, otherwise from base: with entries base (model m1) and
        // m1, the m1 entry is used. A default sampling method is applied only when there is no
        // reference task.
        defaultParamVM.defaultParam.observe(this) {
            if(it == null) return@observe
            var defaultSampling: String? = null
            it.defaultMap?.get("base")?.let { d ->
                if(d.model != null) {
                    useModelVM.defaultModel = d.model
                    if(useModelVM.pendingModel == null) setModel(d.model)
                }
                setDefaultConfig(it.defaultMap[d.model] ?: d, refVM.taskParams.value)
                defaultSampling = (it.defaultMap[d.model] ?: d).samplingMethod
            }
            initSamplingMethod(it.samplingMethods?.toTypedArray() ?: DEFAULT_SAMPLING_METHODS, if(refVM.taskParams.value == null) defaultSampling else null)
        }
    }

    override fun initClicks() {
        super.initClicks()
        binding.apply {

            // The history sheet requires login; otherwise loginTaskContract opens it once the
            // login succeeds.
            funcTasks.clickWithDebounce {
                if (LoginKits.isLogin()) {
                    showTaskSheet()
                    TrackerService.track("history_btn_click")
                } else loginTaskContract.launch()
            }

            funcTaskNotes.clickWithDebounce {
                // Notes use LoginKits.isLogin(true) instead of isLogin(); loginOpenNotesContract
                // opens the sheet after login.
                if (LoginKits.isLogin(true)) {
                    showNoteListSheet()
                    TrackerService.track("notes_click")
                } else {
                    loginOpenNotesContract.launch()
                }
            }

            // Each toggle is debounced by 300 ms, and the flag is read after toggling, so only
            // opening a panel is logged. The four toggles below follow the same rule.
            clickExpandAdvanceParam.clickWithDebounce(300L) {
                vm.toggleAdvancePanel()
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

            // Does nothing until setupMoreSizePopup has built the popup for the first model.
            funcPresentSize.clickWithDebounce {
                moreSizeOptionPopup?.show()
            }

            // The single chip maps to 1 image and the multiple chip to 4; any other id falls back
            // to 1.
            optionImageNumber.setOnCheckedStateChangeListener { _, ids ->
                val count = when (ids.first()) {
                    R.id.option_image_number_single -> 1
                    R.id.option_image_number_multiple -> 4
                    else -> 1
                }
                setImageCount(count, track = true)
            }

            // The priority is logged as 1000 when checked and 0 otherwise.
            checkHighPriority.setOnCheckedChangeListener { _, isChecked ->
                vm.updateHighPriority(isChecked)
                TrackerService.track(
                    "priority_channel_select",
                    extras = mapOf("priority" to (if (isChecked) 1000 else 0))
                )
            }

            funcGenerate.clickWithDebounce {
                // The current LoRA selection is copied into vm right before submitting, so it is
                // the selection at tap time that is sent.
                useLoraVM.useLoraList.value?.let { vm.updateLora(it) }
                if (LoginKits.isLogin()) {
                    vm.publish(publishCallback)
                } else {
                    // When logged out, the submit event is still logged from the current params,
                    // and the publish is retried only if the login succeeds. hasBaseImage here
                    // also counts vm.params.hasI2i(), and hasBaseHires is true only without a base
                    // image.
                    loginPublishContract.launch()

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
                            "hasBaseHires" to (params.upscale != null && !(vm.params.hasI2i() || params.mediaId != null)),
                            "hasBaseFill" to false
                        )
                    )
                }
            }

            // Opens the system picker limited to images.
            viewImageChoose.onClickChoose = {
                imageChooserContract.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )

                TrackerService.track("base_image_upload_click")
            }
            // Clearing resets both the picked uri and any reference image, so neither stays in vm.
            viewImageChoose.onClickClear = {
                setImage(null)
                setImageRef(null)
            }
            viewImageChoose.onStrengthChange = {
                setStrength(it)
            }
            // Starts with no base image, which shows the size, control-net and hires groups and
            // sets the upscale factor to 1.
            setImage(null)

            funcRouteToLoraMkt.clickWithDebounce {
                addLoraContract.launch()
                TrackerService.track("browse_mkt_click")
            }

            // Explains why the image count is fixed while upscaling; the alert is visible only
            // when updateBatchIfNeed shows it.
            stubAlertHiresSize.clickWithDebounce {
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

            // Logged-out users go through membershipLoginContract, which opens the membership list
            // after login. The click is logged in both cases.
            funcMoreCredits.clickWithDebounce {
                if (LoginKits.isLogin()) {
                    startActivity(
                        MembershipListActivity.getIntent(requireContext())
                    )
                } else {
                    membershipLoginContract.launch()
                }
                TrackerService.track("enter_member_click", extras = mapOf("location" to "more-credits"))
            }


        }
    }

    /**
     * Requests a Play review flow early so a ReviewInfo is ready when a download or publish later
     * calls ReviewKits.showReview. On failure reviewInfo stays null.
     */
    private fun initReview() {
        context?.let {
            val manager = ReviewManagerFactory.create(it)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) reviewInfo = task.result
            }
        }
    }

    private fun initStepsSlider(){
        binding.apply {
            // Slider changes go straight to vm.updateSamplingSteps, and the label shows the value
            // as a whole number.
            labelSliderHelper(this.sliderSteps, this.paramSteps, 1, {
                vm.updateSamplingSteps(it)
            }, { setLabelFormatter { it.toInt().toString() } })
        }
    }

    private fun initScaleSlider() {
        // The CFG scale slider writes every change straight into vm.
        labelSliderHelper(
            slider = binding.sliderScales,
            sliderValue = binding.paramScales,
            scale = 1,
            sliderUpdate = {
               vm.updateCFGScales(it)
            },
            initSlider = {}
        )
    }

    private fun initHires() {
        // Largest upscale factor that keeps the longer side within 2048 px
        val maxResolution = 2048f
        // Example: at 512x768 the ratio is 2048 / 768 ≈ 2.667, which scale rounds down because of
        // FLOOR, so the upscaled longer side never exceeds 2048.
        val ratio = maxResolution / max(vm.params.size.value.first, vm.params.size.value.second)
        val hiresResolution = ratio.scale(roundingMode = RoundingMode.FLOOR)
        // The first setResolutionSafe call pushes the slider's starting value into vm and sets the
        // denoising controls' enabled state to match it.
        labelSliderHelper(
            slider = binding.sliderResolution,
            sliderValue = binding.paramResolution,
            sliderUpdate = {
                setResolutionSafe(it)
            },
            initSlider = {
                valueTo = hiresResolution
                setResolutionSafe(value)
            },
        )
        // Strength runs 0.01–0.99 in steps of 0.01 and starts at 0.6, which is inside the 0.4–0.6
        // band and so shows no alert.
        labelSliderHelper(
            slider = binding.sliderDenoisingStrength,
            sliderValue = binding.paramDenoisingStrength,
            scale = 2,
            sliderUpdate = {
                setDenoisingStrength(it)
            },
            initSlider = {
                initSlider(0.01f, 0.99f, 0.6f, 0.01f)
                setDenoisingStrength(0.6f)
            },
        )

        // Denoising steps run 1–50 in whole steps and start at 28.
        labelSliderHelper(
            slider = binding.sliderDenoisingSteps,
            sliderValue = binding.paramDenoisingSteps,
            scale = 0,
            sliderUpdate = {
                setDenoisingSteps(it)
            },
            initSlider = {
                initSlider(1f, 50f, 28f, 1f)
                setDenoisingSteps(28f)
            },
        )
    }

    /**
     * The chosen item is looked up by position in the same methods array given to the adapter, so
     * the list and the lookup stay in step. A default is applied with update so the field shows
     * it.
     */
    private fun initSamplingMethod(methods: Array<String>, defaultMethod: String?) {

        (binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)?.run {
            setSimpleItems(methods)
            onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val method = methods[position]
                    setSamplingMethod(method)
                    TrackerService.track(
                        "sampling_method_selected",
                        extras = mapOf("method" to method)
                    )
                }
            onShowDropDown = {}
            defaultMethod?.let {
                setSamplingMethod(defaultMethod, update = true)
            }

        }

    }



    /**
     * needUpdate is stored with the pending model, and the useModel observer reads it to decide
     * whether that model's default params are applied. Notes and history tasks pass false so their
     * own values stay.
     */
    private fun setModel(model: String?, needUpdate: Boolean = true) {
        useModelVM.setPendingModel(model, needUpdate)
    }

    /**
     * update pushes the size into the size view and marks resizeByCode; track logs it as
     * WIDTHxHEIGHT. The upscale cap is always recomputed for the new size. The Boolean returned is
     * whatever vm.updateSize returns.
     */
    private fun setSize(
        width: Int,
        height: Int,
        update: Boolean = false,
        track: Boolean = false,
    ): Boolean {
        if (update) {
            resizeByCode = true
            binding.optionSize.setSize(width, height)
        }
        if (track) {
            TrackerService.track("size_click", extras = mapOf("size" to "${width}x${height}"))
        }
        updateHiresResolutionRange(width, height)
        return vm.updateSize(width to height)
    }

    /**
     * With update, setText also fires the prompt TextWatcher, which calls this again with update
     * false, so vm.updatePrompts runs twice.
     */
    fun setPrompts(prompts: String, update: Boolean = false): Boolean {
        if (update) {
            binding.paramPrompts.editText?.setText(prompts)
        }
        return vm.updatePrompts(prompts)
    }

    /**
     * vm is updated before the text is set; the setText then re-enters through the negative-prompt
     * watcher with update false.
     */
    private fun setNgPrompts(ngPrompts: String, update: Boolean = false) {
        vm.updateNgPrompts(ngPrompts)
        if (update) {
            binding.paramNgPrompts.editText?.setText(ngPrompts)
        }
    }

    /**
     * A base image hides the size, control-net and hires groups. The strength alert shows only
     * without an image and with a strength outside 0.4–0.6. A picked image forces the upscale
     * factor to 1, which disables the denoising controls and lifts the single-image limit.
     */
    private fun setImage(image: Uri?) {
        vm.updateImage(image)
        binding.viewImageChoose.updateImage(image)
        binding.groupSize.isVisible = image == null
        binding.generateControlNetView.isVisible = image == null
        binding.groupHires.isVisible = image == null
        binding.textAlertStrengthRange.isVisible =
            image == null && checkDenosingStrength(binding.sliderDenoisingStrength.value)
        if (image != null) {
            setResolutionSafe(1f, update = true)
        }
    }


    /**
     * Size and control-net visibility depend on the reference url, while the hires group depends
     * on the reference itself; a reference with a null url therefore keeps size visible but hides
     * hires.
     */
    private fun setImageRef(imageRef: ImageIdUrlWithSize?) {
        vm.updateImageRef(imageRef)
        binding.viewImageChoose.updateImageRef(imageRef)
        binding.groupSize.isVisible = imageRef?.url == null
        binding.generateControlNetView.isVisible = imageRef?.url == null
        binding.groupHires.isVisible = imageRef == null
        binding.textAlertStrengthRange.isVisible =
            imageRef == null && checkDenosingStrength(binding.sliderDenoisingStrength.value)
        if (imageRef != null) {
            setResolutionSafe(1f, update = true)
        }
    }

    /**
     * Strength changes from the image chooser arrive with update false, since the chooser already
     * shows that value.
     */
    private fun setStrength(strength: Float, update: Boolean = false) {
        vm.updateStrength(strength)
        if (update) {
            binding.viewImageChoose.updateStrength(strength)
        }
    }

    private fun setSamplingSteps(steps: Int, update: Boolean = false) {
        val value = steps.toFloat()
        // A value the slider rejects through validateValues is dropped completely: vm is not
        // updated and the slider keeps its value.
        if (binding.sliderSteps.validateValues(value)) {
            vm.updateSamplingSteps(value)
            if (update) {
                binding.sliderSteps.value = value
            }
        }
    }

    private fun setCfgScales(cfgScales: Float, update: Boolean) {
        if (binding.sliderScales.validateValues(cfgScales)) {
            vm.updateCFGScales(cfgScales)
            if (update) {
                // Material's Slider throws when the value is outside its range or off its step;
                // the exception is caught and printed, and vm keeps the new scale.
                try {
                    binding.sliderScales.value = cfgScales
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setSamplingMethod(method: String, update: Boolean = false) {
        // vm always takes the method; the text field changes only with update.
        vm.updateSamplingMethod(method)
        if (update) {
            val view = binding.choiceSamplingMethod.editText as? MaterialAutoCompleteTextView
            view?.run {
                val adapter = getAdapter() as? ArrayAdapter<Any>
                // getPosition returns -1 for a method not in the adapter, and a missing adapter
                // gives 0. The text is therefore set when the method is listed or when there is no
                // adapter yet. setText(method, false) avoids filtering and opening the drop-down.
                val position = adapter?.getPosition(method) ?: 0
                if (position >= 0) {
                    setText(method, false)
                }
            }
        }
    }

    private fun setSeed(seed: String?, update: Boolean = false) {
        vm.updateSeed(seed)
        if (update) {
            // A null seed clears the field to an empty string.
            binding.paramSeed.editText?.setText(seed ?: "")
        }
    }

    // Replaces the previous trigger words in the prompt with the new ones
    private fun setTriggerWords(triggerWords: List<String>?) {
        // Example: prompt "girl, tw1, sky", old triggers [tw1] and new triggers [tw2] give "girl,
        // sky, tw2". joinToString defaults to ", ", and trigger entries that contain commas are
        // split so that each piece is matched separately.
        val oldWordList = vm.params.prompts.value.split(",").map { it.trim() }
        val oldTriggerWords = vm.params.triggerWords ?: emptyList()
        val newTriggerWords = triggerWords ?: emptyList()
        val oldTriggerText =
            oldTriggerWords.filter { it.isNotBlank() }.joinToString { it.trim() }
                .split(",").map { it.trim() }
        val newTriggerText =
            newTriggerWords.filter { it.isNotBlank() }.joinToString { it.trim() }
                .split(",").map { it.trim() }
        // Any prompt word equal to an old trigger piece is dropped, including one the user typed.
        // New triggers are appended at the end, and blank pieces are filtered out before joining.
        val newWordList =
            oldWordList.filter { it !in oldTriggerText } + newTriggerText
        setPrompts(
            newWordList.filter { it.isNotBlank() }.joinToString { it },
            update = true
        )
        // The new list is stored so the next call knows which words to remove.
        vm.updateTriggerWords(triggerWords)
    }

    private fun setLora(lora: Map<String, Double>?) {
        // A null or empty map changes nothing; otherwise the LoRAs are added and the LoRA panel is
        // opened so they are visible.
        if (!lora.isNullOrEmpty()) {
            useLoraVM.addByTask(lora)
            useLoraVM.toggleLoraVisible(true)
        }
    }

    private fun setControlNet(controlNets: List<Map<String, Any>>?) {
        // Only a non-empty list is passed on; an empty one leaves the current control nets as they
        // are.
        if (!controlNets.isNullOrEmpty()) {
            useControlNetVM.addByTask(controlNets)
        }
    }

    /**
     * Shared body of setResolutionSafe, which also sets the denoising controls.
     */
    private fun setResolution(resolution: Float, update: Boolean) {
        vm.updateResolution(resolution)
        if (update) {
            binding.sliderResolution.value = resolution
        }
        // The image chooser is shown only when the factor is at most 1, so a base image and an
        // upscale cannot be chosen together.
        binding.viewImageChoose.visibility = if (resolution <= 1.0f) View.VISIBLE else View.GONE
        // The batch limit and the result-size text are both recomputed from the size currently in
        // vm.
        updateBatchIfNeed(resolution, vm.params.size.value)
        updateUpscaleSize(resolution, vm.params.size.value)
    }

    private fun setResolutionSafe(resolution: Float, update: Boolean = false) {
        setResolution(resolution, update)
        // Denoising controls are enabled only for a real upscale: 1.0 disables them and 1.5
        // enables them.
        binding.sliderDenoisingStrength.isEnabled = (resolution > 1.0f)
        binding.paramDenoisingStrength.isEnabled = (resolution > 1.0f)
        binding.sliderDenoisingSteps.isEnabled = (resolution > 1.0f)
        binding.paramDenoisingSteps.isEnabled = (resolution > 1.0f)
    }

    private fun setDenoisingSteps(steps: Float, update: Boolean = false) {
        // Values the slider rejects are ignored, as with the sampling steps.
        if (binding.sliderDenoisingSteps.validateValues(steps)) {
            vm.updateDenoisingSteps(steps)
            if (update) {
                binding.sliderDenoisingSteps.value = steps
            }
        }
    }

    private fun setDenoisingStrength(strength: Float, update: Boolean = false) {
        if (binding.sliderDenoisingStrength.validateValues(strength)) {
            vm.updateDenoisingStrength(strength)
            if (update) {
                binding.sliderDenoisingStrength.value = strength
            }
            // The alert appears when the strength leaves the 0.4–0.6 band.
            binding.textAlertStrengthRange.visibility = if (checkDenosingStrength(strength)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setImageCount(imageCount: Int, update: Boolean = false, track: Boolean = false) {
        vm.updateImageCount(imageCount)
        if (update) {
            // 1 selects the single chip and any other count selects the multiple chip.
            binding.optionImageNumber.check(if (imageCount == 1) R.id.option_image_number_single
                else R.id.option_image_number_multiple)
        }
        if (track) {
            TrackerService.track("number_of_images_click", extras = mapOf("number" to imageCount))
        }
    }

    private fun setDefaultConfig(defaultParamItemModel: DefaultParamItemModel, pendingValue: GenerateModel? = null) {
        // Each default fills only a field the pending task leaves unset; a null pendingValue means
        // every default is applied. A sampling method is also replaced when the pending one is not
        // in DEFAULT_SAMPLING_METHODS.
        if (pendingValue?.negativePrompts.isNullOrEmpty()) {
            setNgPrompts(defaultParamItemModel.negativePrompts, true)
        }
        if (pendingValue?.cfgScale == null) {
            setCfgScales(defaultParamItemModel.cfgScale, true)
        }
        if (pendingValue?.samplingMethod.isNullOrEmpty() || !DEFAULT_SAMPLING_METHODS.contains(pendingValue?.samplingMethod)) {
            setSamplingMethod(defaultParamItemModel.samplingMethod, true)
        }
        if (pendingValue?.samplingSteps == null) {
            setSamplingSteps(defaultParamItemModel.samplingSteps, true)
        }
    }

    /**
     * Fills the form from a saved note, skipping absent fields. The model is set with needUpdate
     * false so model defaults do not overwrite the note.
     */
    fun updateByNote(note: NotesModel) {
        note.prompts?.let { setPrompts(it, true) }
        note.negativePrompts?.let { setNgPrompts(it, true) }
        note.model?.let { setModel(it, false) }
        note.samplingMethod?.let { setSamplingMethod(it, true) }
        note.samplingSteps?.let { setSamplingSteps(it, true) }
        note.cfgScale?.let { setCfgScales(it, true) }
        note.seed?.let { setSeed(it, true) }
        // Size is applied only when both dimensions exist; one alone is ignored.
        if (note.width != null && note.height != null) {
            setSize(note.width!!, note.height!!, true)
        }
        note.baseImageMediaId?.let {
            // The base media is fetched asynchronously; when it arrives, control nets are cleared
            // before the reference is set, and a null result leaves the form unchanged.
            mediaVM.getMediaById(it) { media: MediaBase? ->
                media ?: return@getMediaById
                useControlNetVM.clearAll()
                val imageRef = ImageIdUrlWithSize(it, media.width, media.height, media.find(false))
                setImageRef(imageRef)
            }
        }
        // Returns at once when either dimension is null; otherwise it repeats the cap that setSize
        // already applied.
        updateHiresResolutionRange(note.width, note.height)
        vm.toggleAdvancePanel(true)
    }

    private fun updateHiresResolutionRange(width: Int?, height: Int?) {
        if (width == null || height == null) {
            return
        }
        // Keep the longer side of the upscaled image within 2048 px
        val maxScale = 2048f / max(width, height)
        val maxResolution = maxScale.scale(roundingMode = RoundingMode.FLOOR)
        val currentValue = binding.sliderResolution.run {
            // The current value is clamped into the new range; a slider at 2.0 drops to the cap
            // when the size grows to 1024x1280 (2048 / 1280 = 1.6).
            min(max(value, valueFrom), maxResolution)
        }
        binding.sliderResolution.run {
            initSlider(valueFrom, maxResolution, currentValue, stepSize, isTickVisible)
        }
    }

    private fun updateBatchIfNeed(upscale: Float, size: Pair<Int, Int>) {
        val (width, height) = size
        val maxLen = max(width, height)
        // Upscaling only allows a single image per generation
        val disableBatch = upscale > 1.0f
        // An upscale above 1 forces one image, disables the multiple chip and shows the hires
        // alert. At 1 or below the chip is enabled again, but the count is not restored.
        if (disableBatch) {
            setImageCount(1, true)
            binding.optionImageNumberMultiple.isEnabled = false
            binding.stubAlertHiresSize.visibility = View.VISIBLE
        } else {
            binding.optionImageNumberMultiple.isEnabled = true
            binding.stubAlertHiresSize.visibility = View.GONE
        }
    }

    private fun updateUpscaleSize(upscale: Float, size: Pair<Int, Int>) {
        val (width, height) = size
        // Example: 512x768 at 1.5 becomes 768 x 1152, shown as "512 x 768 → 768 x 1152".
        val newWidth = (size.first * upscale).scale().toInt()
        val newHeight = (size.second * upscale).scale().toInt()
        val text = StringBuilder()
            .append(width).append(" x ").append(height).append(" ")
            .append("→").append(" ")
            .append(newWidth).append(" x ").append(newHeight)
            .toString()
        binding.textUpscaleResultSize.text = text
    }

    private fun updateByTask(task: TaskBase) {
        // Does nothing if the task has no publish model. Otherwise the form is overwritten field
        // by field, with the seed cleared so a new seed is used.
        val pModel = task.getPublishModel() ?: return
        setPrompts(pModel.prompts, true)
        setNgPrompts(pModel.negativePrompts, true)
        // needUpdate false keeps the task's own sampling and CFG values from being replaced by the
        // model's defaults.
        setModel(pModel.modelId?.takeIf { it.isNotBlank() } ?: pModel.model ?: "", false)
        setSamplingMethod(pModel.samplingMethod, true)
        setSamplingSteps(pModel.samplingSteps, true)
        setCfgScales(pModel.cfgScale.toFloat(), true)
        setSeed(null, true)
        // The size is set before the upscale values so the result-size text and the batch limit
        // use the task's size.
        setSize(pModel.width, pModel.height, true)
        setLora(pModel.lora)
        pModel.upscale?.let { setResolutionSafe(it, true) }
        pModel.upscaleDenoisingSteps?.let { setDenoisingSteps(it.toFloat(), true) }
        pModel.upscaleDenoisingStrength?.let { setDenoisingStrength(it, true) }
        val outputModel = task.getOutputParamsModel()
        val baseImageMediaId = outputModel?.detailParameters?.baseMediaId
        // A task with a base media reloads it as the reference asynchronously and clears control
        // nets. Without one the reference is cleared and the task's control nets are restored.
        if (baseImageMediaId != null) {
            mediaVM.getMediaById(baseImageMediaId) { media ->
                media ?: return@getMediaById
                setImageRef(ImageIdUrlWithSize(media.id, media.width, media.height, media.find(false)))
                useControlNetVM.clearAll()
            }
        } else {
            setImageRef(null)
            setControlNet(pModel.controlNets)
        }
        updateHiresResolutionRange(pModel.width, pModel.height)
        vm.toggleAdvancePanel(true)
        // The task is tracked so its results show in the result list.
        taskVM.track(TaskIdBatchMediaId.trackByTask(task))
    }

    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
        // When the host activity implements INavController, its navigation view is shown as well.
        val controller = activity as? INavController
        controller?.showNavigationView()
    }

    private fun scrollToGenerateView() {
        // Scrolls so the result list's top edge is at the top of the scroll view.
        binding.scrollView.smoothScrollTo(0, binding.generateResultView.y.toInt())
    }

    private fun hideSoftKeyboard() {
        // Acts only on the view that currently has focus; focus is cleared before the keyboard is
        // hidden through that view's window token.
        activity?.run {
            this.currentFocus?.run {
                clearFocus()
                val manager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                manager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * Called after each successful login so account-bound models and LoRAs are loaded before the
     * blocked action runs again.
     */
    private fun updateVM() {
        useModelVM.getCustomModel()
        useLoraVM.getLoras()
    }

    private fun updateSDXLViewsAndParams(isSDXL: Boolean) {
        binding.optionSize.run {
            // SDXL disables typed sizes and sets limits of 256 and 1280, resetting to 768x1280.
            // Other models allow typing, use 256 and 1024, and reset to 512x768.
            this.inputEnable = !isSDXL
            this.setLimit(256, if (isSDXL) {
                1280
            } else {
                1024
            })
        }
        setSize(if (isSDXL) { 768 } else { 512 }, if (isSDXL) { 1280 } else { 768 }, true)
    }

    private fun calcAndShowPrice(
        titleRes: Int? = null,
        contentRes: Int? = null,
        function: GenerateFunction,
        taskCombine: TaskCombineMediaId?,
        extraFunction: () -> Unit = {}
    ) {
        // Returns silently without a result or its task. A missing media becomes an empty media id
        // in the tracking record.
        taskCombine ?: return
        val task = taskCombine.taskBase ?: return
        val media = taskCombine.mediaBase
        val mediaId = media?.id ?: ""
        // One record is reused with different actions: CLICK now, CONFIRM with the confirm delay,
        // and SUCCESS inside the variantPublish callback. A negative batch index is sent as null.
        val trackStruct = UserPreferenceTrack(
            UserPreferenceType.fromFunction(function),
            UserPreferenceScene.GEN,
            task.id,
            taskCombine.indexOfBatch?.takeIf { it >= 0 },
            mediaId,
            UserPreferenceAction.CLICK,
            null
        )
        TrackWrapper.userPreference(trackStruct, TaskTrack.fromTaskBase(task))
        val startMilli = System.currentTimeMillis()
        showResultExtraFunc(task, media, function, titleRes, contentRes) { generateModel ->
            // Time the user took to confirm, e.g. start 1000 and now 4500 gives 3500.
            val duration = System.currentTimeMillis() - startMilli
            // variantPublish gets the chosen media, seed and task id. Its callback records SUCCESS
            // with the first returned task id, then passes everything to publishCallback.
            vm.variantPublish(taskCombine.mediaBase, taskCombine.seed, task.id, generateModel, function) { taskIds, e, f, model ->
                TrackWrapper.userPreference(
                    trackStruct.copy(action = UserPreferenceAction.SUCCESS),
                    TaskTrack.fromTaskBase(task, taskIds.firstOrNull()?.taskId)
                )
                // Extra track params go only with the three ANIMATE_DIFF functions.
                val extraParams = GenerateExtraTrackParams(task.id, task.favoritedAt != null)
                publishCallback(taskIds, e, f, model, extraParams.takeIf {
                    listOf(GenerateFunction.ANIMATE_DIFF, GenerateFunction.ANIMATE_DIFF_REROLL, GenerateFunction.ANIMATE_DIFF_SMOOTH).contains(f)
                })
            }
            // extraFunction runs right after the request is started, not after it finishes, so
            // dialogs it dismisses close while the request is still running.
            extraFunction.invoke()
            TrackWrapper.userPreference(
                trackStruct.copy(action = UserPreferenceAction.CONFIRM, duration = duration),
                TaskTrack.fromTaskBase(task)
            )
        }
    }

    private fun showMoreFunctionDialog(taskCombine: TaskCombineMediaId) {
        // Only a result with a task opens the dialog; the media may be null and is still passed to
        // Glide and the scale check.
        val task = taskCombine.taskBase ?: return
        val media = taskCombine.mediaBase
        val isAnimateDiff = task.isAnimateDiff()
        val isSmooth = task.isSmooth()


        val popupBinding = DialogGenerateResultPopupBinding.inflate(layoutInflater)
        val builder = BaseAlertDialogBuilder(requireContext(), transparent = true)
        val dialog = builder.create()

        popupBinding.image.apply {
            Glide.with(this).load(media.find(false)).into(this)
        }

        popupBinding.funcEdit.apply {
            ViewCompat.setTooltipText(this, getString(R.string.func_edit))
            // Edit, animate, reroll and smooth start hidden; showMoreFunctionDialogExtras decides
            // whether they appear once the model lookup is done.
            this.isVisible = false
            clickWithDebounce {
                updateInpaintTaskCombine(taskCombine)
                dialog.dismiss()

                TrackerService.track("base_image_edit_click")
            }
        }
        popupBinding.funcVariant.apply {
            ViewCompat.setTooltipText(this, getString(R.string.generation_image_operation_variation))
            // Variation is offered only for still images.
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
            // A null maximum scale counts as 1.0, which hides the button; it is shown only above 1
            // and for still images.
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
                lifecycleScope.launch {
                    downloadImage(taskCombine)
                }
            }
        }
        popupBinding.funcPublish.apply {
            isVisible =
                when {
                    TaskStatus.fromString(task.status) != TaskStatus.COMPLETED -> false // 未完成任务不能发布
                    task.isPublish(media?.id) -> false // 已经发布了不能再次发布
                    taskCombine.overrideLocalPublish == true -> false // 强行通过本地发布过了也不能再次发布
                    taskCombine.isBatch.not() || taskCombine.indexOfBatch < 0 -> false // 不是batch或者batch中没有索引时, 不提供单独发布
                    else -> true
                }

            // The sheet opens first and the dialog closes after.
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

        // Runs in lifecycleScope while the dialog is already showing, so the edit and animate
        // buttons can appear after it opens.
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
        // Variation and upscale have fixed titles; every other function uses titleRes, or an empty
        // title when none is given.
        fun getTitle(function: GenerateFunction): String =
            when (function) {
                GenerateFunction.VARIATION -> getString(R.string.confirm_variation)
                GenerateFunction.UPSCALE -> getString(R.string.confirm_upscale)
                else -> titleRes?.let { getString(titleRes) }.orEmpty()
            }

        // The cost button is placed inside a FrameLayout with 16 dp margins on every side, below
        // the optional message.
        val button = GenerateCostButton(requireContext())
        val builder = BaseAlertDialogBuilder(requireContext())
            .setTitle(getTitle(function))
            .setMessage(if (contentRes != null) getString(contentRes) else null)

        val dialogView = FrameLayout(requireContext())
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(16.dp, 16.dp, 16.dp, 16.dp)
        dialogView.addView(button, layoutParams)
        val dialog = builder
            .setView(dialogView)
            .show()

        // The price is computed after the dialog is shown. The handler receives the button, the
        // confirm callback and the dialog, so confirmation is wired through it.
        vm.calcMoreFunctionPrice(task, media, function, ResultExtraFuncCostHandler(button, confirmCallback, dialog))
    }

    private fun showNoteListSheet() {
        val sheet = NotesListBottomSheet()
        // A picked note goes through noteListItemClick; the other handler edits an existing note
        // in place.
        sheet.setupItemClick(noteListItemClick(sheet, this), NoteListSheetEditNote(sheet))

        // Save-current opens the edit sheet on the sheet's own fragment manager, prefilled from
        // vm.getNoteModel(), with save, delete and update hooks bound to this sheet.
        sheet.setupSheetClick({
            TrackerService.track("save_current_click")
            showEditNoteSheet(
                vm.getNoteModel(),
                sheet.childFragmentManager,
                NoteListSheetGenerateSaveTracker,
                NoteListSheetGenerateDeleteTracker,
                NoteListSheetGenerateUpdate(sheet)
            )
        }, NoteListSheetAddNote(sheet))
        sheet.show(childFragmentManager, "NotesListBottomSheet")
    }

    private fun showTaskSheet() {
        GenerationTasksBottomSheets().apply {
            // A tapped history task refills the whole form through updateByTask.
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
                // Runs only while the fragment has a context. A non-null result counts as success.
                // updatePublish and the review prompt run for both outcomes.
                binding.root.showSnackbar(
                    text = if (result != null) getString(R.string.publish_success)
                    else getString(R.string.publish_failed),
                    top = true
                )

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

    private fun setupMoreSizePopup(isSDXL: Boolean) {
        val unchecked = R.color.color_default_stub
        // SDXL offers the first three entries of SDXL_DEFAULT_SIZES and other models the first
        // seven of DEFAULT_SIZES, so those arrays need at least that many entries.
        val sizes = if (isSDXL) {
            arrayOf(
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[0], R.string.generation_value_size_sdxl_1, R.drawable.ic_ratio_3_to_5_24, unchecked),
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[1], R.string.generation_value_size_sdxl_2, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[2], R.string.generation_value_size_sdxl_3, R.drawable.ic_ratio_5_to_3_24, unchecked)
            )
        } else {
            arrayOf(
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[0], R.string.generation_value_size_normal, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[1], R.string.generation_value_size_portrait, R.drawable.ic_ratio_2_to_3_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[2], R.string.generation_value_size_landscape, R.drawable.ic_ratio_3_to_2_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[3], R.string.generation_value_size_4, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[4], R.string.generation_value_size_5, R.drawable.ic_ratio_3_to_4_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[5], R.string.generation_value_size_6, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[6], R.string.generation_value_size_7, R.drawable.ic_ratio_4_to_3_24, unchecked),
            )
        }.toList()
        moreSizeOptionPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            setAdapter(MenuAdapter(requireContext(), sizes))
            anchorView = binding.stubAnchorSize.root

            setOnItemClickListener { _, _, position, _ ->
                val value = sizes[position].value as Pair<*, *>
                val width = (value.first as Number).toInt()
                val height = (value.second as Number).toInt()
                setSize(width, height, true)
                dismiss()
            }

        }
    }

    private fun updateInpaintTaskCombine(taskCombine: TaskCombineMediaId) {
        // The chosen result becomes the shared inpaint target before GenerateActivityVM switches
        // to view index 1.
        editInpaintVM.setTargetEditTaskCombine(taskCombine)
        generateActivityVM.setCurrentViewIndex(1)
    }


    private suspend fun downloadImage(taskCombine: TaskCombineMediaId) {
        downloadMediaSafe(taskCombine.taskBase, taskCombine.mediaBase, context, requestSavePermissionContract) {
            // The result is ignored once the fragment has no context, since toasts and strings
            // need one.
            if (context == null) {
                return@downloadMediaSafe
            }
            if (it) {
                // A successful save records a DOWNLOAD SUCCESS preference event, then shows a
                // toast and may prompt for a review.
                taskCombine.taskBase?.let { task ->
                    TrackWrapper.userPreference(
                        UserPreferenceTrack(
                            UserPreferenceType.DOWNLOAD,
                            UserPreferenceScene.GEN,
                            taskCombine.taskBase.id,
                            taskCombine.indexOfBatch.takeIf { it >= 0 },
                            taskCombine.mediaId,
                            UserPreferenceAction.SUCCESS,
                            null
                        ),
                        TaskTrack.fromTaskBase(task)
                    )
                }


                Toast.makeText(context, getString(R.string.image_saved), Toast.LENGTH_LONG).show()
                ReviewKits.showReview(context, activity, reviewInfo, javaClass.simpleName)
            } else {
                Toast.makeText(context, getString(R.string.image_save_failed), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun checkDenosingStrength(denosingStrength: Float): Boolean {
        // True outside the 0.4–0.6 band: 0.3 and 0.7 give true, while 0.4, 0.5 and 0.6 give false.
        return denosingStrength < 0.4f || denosingStrength > 0.6f
    }

    // Confirm actions of the more-function dialog: variation and upscale only close it; the
    // animate ones also log their confirm event.
    private fun variationDialogAction(dialog: AlertDialog): () -> Unit = { dialog.dismiss() }

    private fun upscaleDialogAction(dialog: AlertDialog): () -> Unit = { dialog.dismiss() }

    private fun animateDialogAction(dialog: AlertDialog): () -> Unit = {
        TrackerService.track("animate_generate_click")
        dialog.dismiss()
    }

    private fun rerollDialogAction(dialog: AlertDialog): () -> Unit = {
        TrackerService.track("animate_reroll_confirm_click")
        dialog.dismiss()
    }

    private fun smoothDialogAction(dialog: AlertDialog): () -> Unit = {
        TrackerService.track("animate_smooth_confirm_click")
        dialog.dismiss()
    }

    private suspend fun showMoreFunctionDialogExtras(
        taskCombine: TaskCombineMediaId,
        fragment: GenerateFragment,
        popupBinding: DialogGenerateResultPopupBinding,
        isAnimateDiff: Boolean,
        isSmooth: Boolean
    ) {
        // Runs in the coroutine started by showMoreFunctionDialog and sets the four button
        // visibilities only after modelVM returns the model for the task's version id.
        val publishModel = taskCombine.taskBase.getPublishModel()
        // Without a published model id the task is treated as non-SDXL
        val isSdxl = publishModel?.modelId?.let { versionId ->
            val result = fragment.modelVM.getModelByVersionId(versionId)
            result?.model?.generationModelBase.isSDXL()
        } ?: false
        // For non-SDXL models, edit and animate are offered for still images, reroll for animated
        // ones, and smooth for animated ones that are not already smoothed. All four are hidden
        // for SDXL.
        popupBinding.funcEdit.visibility = if (!isSdxl && !isAnimateDiff) View.VISIBLE else View.GONE
        popupBinding.funcAnimate.visibility = if (!isSdxl && !isAnimateDiff) View.VISIBLE else View.GONE
        popupBinding.funcReroll.visibility = if (!isSdxl && isAnimateDiff) View.VISIBLE else View.GONE
        popupBinding.funcSmooth.visibility = if (!isSdxl && isAnimateDiff && !isSmooth) View.VISIBLE else View.GONE
    }

    // A picked note is offered as a reference; on confirm the form takes the note and the sheet
    // closes.
    private fun noteListItemClick(sheet: NotesListBottomSheet, fragment: GenerateFragment): (NotesModel) -> Unit = { note ->
        showUseAsReferenceDialog(sheet.requireContext()) {
            // The dialog is built on the sheet's context because this runs from inside the sheet.
            TrackerService.track("prompt_notes_selected")
            fragment.updateByNote(note)
            sheet.dismiss()
        }
    }
}
