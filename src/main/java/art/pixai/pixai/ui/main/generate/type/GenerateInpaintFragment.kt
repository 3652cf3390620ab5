/*
 * Drives a fill-editing (inpaint or outpaint) image generation screen: it gets a base image,
 * collects prompts, model, LoRA and sampling settings, and submits them through vm.inpaintPublish.
 * A base image can come from the photo picker, from a past task chosen in a bottom sheet, or from
 * editInpaintVM's target task flow. Each source scales the bitmap with getScaledBitmap and stores
 * it in inpaintVM as both origin and display image, while controlVM holds the editor type and
 * whether the edit panel is open. Parameters reach vm through the set* helpers, which can also
 * write the matching input views. Login result contracts resume publishing or open the task sheet
 * once login succeeds.
 */
package art.pixai.pixai.ui.main.generate.type

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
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
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.crop.settings.CropType
import art.pixai.pixai.databinding.DialogGenerateResultPopupBinding
import art.pixai.pixai.databinding.FragmentGenerateInpaintBinding
import art.pixai.pixai.kits.PixAIErrorCodeHelper
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.kits.downloadMediaBitmap
import art.pixai.pixai.kits.downloadMediaSafe
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.kits.isSoftKeyboardShow
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.model.generate.DefaultParamItemModel
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.crop.GenerateActivityControlVM
import art.pixai.pixai.ui.crop.GenerateEditImageVM
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.taskStatus
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.market.LoraMktActivity
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.generate.DefaultParamsConfigViewModel
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.GeneratePublishStatus
import art.pixai.pixai.ui.main.generate.GenerateRefVM
import art.pixai.pixai.ui.main.generate.GenerateViewModel
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraFragment
import art.pixai.pixai.ui.main.generate.lora.LoraUseViewModel
import art.pixai.pixai.ui.main.generate.model.GenerateModelFragment
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import art.pixai.pixai.ui.views.CustomAutoCompleteTextView
import art.pixai.pixai.ui.views.labelSliderHelper
import art.pixai.pixai.ui.views.showBatchChooseDialog
import art.pixai.pixai.ui.views.showPublishSheetReal
import art.pixai.pixai.ui.views.showUploadOrImportTasksDialog
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.ApolloRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class GenerateInpaintFragment : BaseFragment<FragmentGenerateInpaintBinding>() {

    /**
     * Models from viewModels() belong to this fragment alone; those from activityViewModels() are
     * shared with the host activity, so refVM, dynamicConfigVM, defaultParamVM, creditViewModel
     * and editInpaintVM can carry state in from other screens.
     */
    private val vm: GenerateViewModel by viewModels()
    private val refVM: GenerateRefVM by activityViewModels()
    private val dynamicConfigVM: DynamicConfigViewModel by activityViewModels()
    private val defaultParamVM: DefaultParamsConfigViewModel by activityViewModels()
    private val useModelVM: ModelUseViewModel by viewModels()
    private val useLoraVM: LoraUseViewModel by viewModels()
    private val creditViewModel: CreditViewModel by activityViewModels()
    private val taskVM: TaskViewModel by viewModels()
    internal val controlVM: GenerateActivityControlVM by viewModels()
    internal val inpaintVM: GenerateEditImageVM by viewModels()
    private val editInpaintVM: InpaintEditVM by activityViewModels()

    /**
     * Set from outside the fragment. showImportOrUpload reports it as the "fromPath" tracking
     * value in place of its own source name, then clears it, so it applies to one dialog action
     * only.
     */
    var outerFromPath: String? = null

    /**
     * Called with each publish status. Any status other than NotLoading disables the fill, reset
     * and generate controls, so a second submission cannot start while an upload or request is
     * still running.
     */
    private val loadingCallback = { status: GeneratePublishStatus ->

        val isDisable = status != GeneratePublishStatus.NotLoading
        binding.funcInpaint.isEnabled = !isDisable
        binding.funcOutpaint.isEnabled = !isDisable
        binding.funcReset.isEnabled = !isDisable
        binding.funcGenerate.enable = !isDisable

        when (status) {
            GeneratePublishStatus.UploadingImage -> {
                binding.root.showSnackbar(getString(R.string.uploading), true)
            }

            GeneratePublishStatus.Loading -> {
                binding.root.showSnackbar(getString(R.string.hint_loading), true)
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Receives the result of vm.inpaintPublish. Only a null error counts as success: it tracks the
     * new task, hides the keyboard, scrolls up, refreshes the credit balance and logs a submit
     * event whose fillEditorType is taken from the current editor type.
     */
    private val inpaintPublishCallback =
        { taskIdBatchMediaId: TaskIdBatchMediaId?, error: Throwable?, _: GenerateFunction, params: GenerateModel ->
            if (error == null) {
                // The id may be null, and it is passed on inside a one-element list in either
                // case.
                taskVM.track(listOf(taskIdBatchMediaId))

                hideSoftKeyboard()
                scrollToGenerateView()
                creditViewModel.updateTotalAmount()

                TrackerService.track(
                    "generate_task_submit",
                    extras = mapOf(
                        "model" to (params.model ?: params.modelId),
                        "hasBaseImage" to (params.mediaId != null),
                        "priority" to (params.priority ?: 0),
                        "autoPublish" to params.autoPublish,
                        "hasBaseLoRA" to (params.lora != null),
                        "hasBaseControl" to (params.controlNets != null),
                        "hasBaseHires" to (params.upscale != null && params.mediaId == null),
                        "hasBaseFill" to true,
                        "fillEditorType" to when (controlVM.generateInpaintType.value) {
                            CropType.InPaint -> "inpaint"
                            CropType.OutPaint -> "outpaint"
                            else -> null
                        }
                    )
                )
            }

            when (error) {
                // A null error also takes this branch because null is not an
                // ApolloRuntimeException, so success shows the submitted notice. A non-Apollo
                // error shows its message, or its toString() when the message is null.
                !is ApolloRuntimeException -> {
                    binding.root.showSnackbar(
                        error?.let { it.message ?: it.toString() } ?: getString(R.string.notice_submit_successfully),
                        true
                    )
                }

                else -> {
                    // Apollo errors are mapped to display text, and an empty string is shown when
                    // no mapping exists.
                    binding.root.showSnackbar(
                        PixAIErrorCodeHelper.errorToDisplayString(error, context)
                            ?: "",
                        true
                    )

                    // An insufficient balance error without a login (guest check on) opens login.
                    // If login succeeds, loginTaskContract opens the task sheet; it does not
                    // resubmit.
                    if (error.firstCode == "INSUFFICIENT_BALANCE" && !LoginKits.isLogin(true)) {
                        loginTaskContract.launch()
                    }
                }
            }
        }

    /**
     * Used by the generate button when the user is not logged in. After a successful login, model
     * and LoRA lists are reloaded and the same submission is retried.
     */
    private val loginInpaintPublishContract =
        registerForActivityResult(contract = LoginActivity.LoginContract()) {
            if (it) {
                updateVM()
                publish()
            }
        }

    private val loginTaskContract =
        registerForActivityResult(contract = LoginActivity.LoginContract()) {
            if (it) {
                updateVM()
                showTaskSheet()
                TrackerService.track("history_btn_click")
            }
        }

    /**
     * The permission outcome is ignored here. The contract is only handed to downloadMediaSafe in
     * downloadImage.
     */
    private val requestSavePermissionContract =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result is not needed here
        }

    /**
     * After returning from the LoRA market, the LoRA list is reloaded whatever the result was.
     */
    private val addLoraContract =
        registerForActivityResult(contract = LoraMktActivity.ResultContract()) {
            useLoraVM.getLoras()
        }

    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri == null) {
                return@registerForActivityResult
            }
            val context = this.context ?: return@registerForActivityResult

            // On API 28 and later the image is decoded into a software, mutable bitmap instead of
            // a hardware one, since hardware bitmaps cannot be read or changed pixel by pixel.
            // Older versions use the deprecated MediaStore loader.
            val decoded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    decoder.setMutableRequired(true)
                }
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
            // The scale limit depends on the editor type at this moment, so the fill buttons set
            // the type before they open the picker.
            val bitmap = getScaledBitmap(decoded)?.asImageBitmap()

            // The new image becomes both the origin and the displayed result, and the edit panel
            // opens straight away.
            inpaintVM.setOriginImage(originImage = bitmap)
            inpaintVM.setPaintDisplayResult(bitmap = bitmap)
            controlVM.setEditPanelVisible(visible = true)
        }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateInpaintBinding {
        return FragmentGenerateInpaintBinding.inflate(inflater)
    }

    override fun initArgs() {
        super.initArgs()
        // Set during argument setup, before any view or observer can use vm.
        vm.inpaintMode = true
    }

    override fun initViews() {
        super.initViews()
        binding.alertText.setText(R.string.fill_incompatible_model_used_hint)

        // The keyboard is hidden only while it is open, while the user is dragging, and when one
        // scroll step moves more than 16 px. Small or programmatic scrolls, such as the focus
        // scroll below, leave it open.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (abs(scrollY - oldScrollY) > 16
                    && binding.root.isSoftKeyboardShow()
                    && binding.scrollView.isUserScrolling
                ) {
                    hideSoftKeyboard()
                }
            }
        )
        // Animates the next layout changes of the root, such as the section containers expanding
        // and collapsing.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())

        // Each non-empty model list triggers a fetch of default parameters. The defaultParam
        // observer further down then applies the result.
        useModelVM.model.observe(this) {
            if (it.isEmpty()) {
                return@observe
            }

            defaultParamVM.getDefaultParam()
        }

        // A built-in negative prompt is written into vm and into the field first. setDefaultConfig
        // may later replace it when no negative prompt is pending.
        setNgPrompts(
            "nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry",
            true
        )
        // A blank prompt from refVM is ignored, so the empty field is not overwritten.
        refVM.prompts.value?.ifBlank { null }?.run { setPrompts(this, true) }
        // Values carried over from a referenced task: modelId wins unless it is blank, a sampling
        // method is applied only if it is in DEFAULT_SAMPLING_METHODS, and a seed only if it is
        // non-null.
        refVM.taskParams.value?.let {
            setModel(it.modelId?.ifBlank { null } ?: it.model)
            setSamplingSteps(it.samplingSteps, true)
            if (it.samplingMethod in DEFAULT_SAMPLING_METHODS) {
                setSamplingMethod(it.samplingMethod, true)
            }
            if (it.seed != null) {
                setSeed(it.seed, true)
            }
        }
        refVM.useLora.value?.let {
            useLoraVM.addByCustom(useLora = it)
        }
        // Runs after the task parameters, so this setModel call comes last when both are present.
        refVM.useModelId.value?.let {
            setModel(it)
        }

        // Each section toggle works the same way: the arrow rotates to 0° when expanded and to
        // 180° when collapsed over 200 ms, and the container visibility follows the same flag.
        vm.advancePanel.observe(this) { expand ->
            binding.stubIconAdvanceParamExpand
                .animate()
                .rotation(if (expand) 0F else 180F)
                .setDuration(200)
                .start()

            binding.containerAdvanceParam.isVisible = expand
        }
        useModelVM.styleContainerVisible.observe(this) { expand ->
            binding.stubIconStyleExpand
                .animate()
                .rotation(if (expand) 0F else 180F)
                .setDuration(200)
                .start()

            binding.containerStyle.isVisible = expand
        }
        useModelVM.modelVisible.observe(this) { expand ->
            binding.stubIconModelExpand
                .animate()
                .rotation(if (expand) 0F else 180F)
                .setDuration(200)
                .start()

            binding.generateModelView.isVisible = expand
        }
        useLoraVM.loraVisible.observe(this) { expand ->
            binding.stubIconLoraExpand
                .animate()
                .rotation(if (expand) 0F else 180F)
                .setDuration(200)
                .start()

            binding.generateLoraView.isVisible = expand
        }

        // The pair's first and second values are passed on to the generate button's cost display.
        vm.taskPrice.observe(this) {
            binding.funcGenerate.setCost(it.first, it.second)
        }
        vm.promptsError.observe(this) {
            binding.paramPrompts.error = it

            // Only a real error message scrolls to the top, where the prompt field is. A null or
            // blank value just clears the field's error.
            if (!it.isNullOrBlank()) {
                scrollToTop()
            }
        }
        // A null argument means there is no error. Otherwise a short snackbar is shown, and its
        // gravity is moved to the top by changing its CoordinatorLayout layout params.
        vm.taskPriceErrorCallback = callback@{
            if (it == null) {
                return@callback
            }

            Snackbar.make(
                /* view = */ binding.root,
                /* text = */
                "There is some error occurred when calculating task price, please change some param and try again later",
                /* duration = */
                Snackbar.LENGTH_SHORT
            ).apply {
                view.layoutParams =
                    (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        gravity = Gravity.TOP
                    }
            }.run {
                show()
            }
        }

        // A non-null model updates vm and shows the incompatible-model alert when the model is
        // SDXL. Defaults for this model id are reapplied only while useModelVM.needUpdate is set.
        // A null model hides the alert.
        useModelVM.useModel.observe(this) {
            it?.run {
                vm.updateModel(model = it)
                updateSDXLViewsAndParams(isSDXLModel = it.isSDXL)

                if (useModelVM.needUpdate) {
                    defaultParamVM.defaultParam.value?.defaultMap?.let { map ->
                        map[id]?.let { model ->
                            setDefaultConfig(model, refVM.taskParams.value)
                        }
                    }
                }
            } ?: updateSDXLViewsAndParams(null)
        }

        // The lambda yields true while no model is selected, and in that case the generate button
        // stays disabled.
        useModelVM.useModel.combineWith(inpaintVM.paintDisplayResult) { model, _ -> model == null }
            .observe(this) { modelLoading ->
                binding.funcGenerate.enable = !modelLoading
            }

        // Each collector runs in lifecycleScope until the fragment is destroyed. collectLatest
        // cancels work for an older value as soon as a newer one arrives.
        lifecycleScope.launch {
            creditViewModel.amountCount.collectLatest(BalanceTextUpdater(this@GenerateInpaintFragment))
        }
        lifecycleScope.launch {
            controlVM.editPanelVisible.collectLatest(EditInpaintContainerVisibility(this@GenerateInpaintFragment))
        }
        lifecycleScope.launch {
            taskVM.taskList.collectLatest(TaskListUpdater(this@GenerateInpaintFragment))
        }
        lifecycleScope.launch {
            // Tasks sent through editInpaintVM load their parameters and image without opening the
            // edit panel.
            editInpaintVM.targetEditTaskCombine.collectLatest {
                updateByTask(taskCombine = it, needExpand = false)
            }
        }
        lifecycleScope.launch {
            editInpaintVM.targetInpaintType.collectLatest {
                controlVM.setGenerateInpaintType(type = it)
            }
        }
        lifecycleScope.launch {
            refVM.action.collectLatest(ActionPerformer(this@GenerateInpaintFragment))
        }

        // Touching the scroll view lets it intercept touches again after the prompt field has
        // blocked this, so the page scrolls normally outside the field.
        binding.scrollView.setOnTouchListener { _, _ ->
            binding.paramPrompts.parent.requestDisallowInterceptTouchEvent(false)

            return@setOnTouchListener false
        }

        binding.container.setOnClickListener { hideSoftKeyboard() }
        binding.containerAdvanceParam.setOnClickListener { hideSoftKeyboard() }

        binding.paramPrompts.editText?.run {
            // While the prompt field is touched, the parent is asked not to intercept, so a drag
            // scrolls the multi-line text rather than the page.
            setOnTouchListener { _, _ ->
                parent.requestDisallowInterceptTouchEvent(true)

                return@setOnTouchListener false
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Each edit clears the empty-prompt error and stores the text in vm without
                // writing it back to the field, which would otherwise start the watcher again.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        vm.clearPromptsEmpty()
                        setPrompts(it.toString())
                    }
                }
            })

            setOnFocusChangeListener { focusView, hasFocus ->
                if (!hasFocus) {
                    return@setOnFocusChangeListener
                }
                // Posted so the scroll runs after layout. The target Y is the absolute distance
                // between the focused view's centre and the scroll view's centre: a field centred
                // at 900 in a 1200-high view scrolls to 300.
                binding.scrollView.post {
                    binding.scrollView.run {
                        val centerY = height / 2
                        val focusY = focusView.y + focusView.height / 2

                        smoothScrollTo(0, abs(focusY - centerY).toInt())
                    }
                }
            }
        }
        binding.paramNgPrompts.editText?.run {
            setOnTouchListener { _, _ ->
                parent.requestDisallowInterceptTouchEvent(true)

                return@setOnTouchListener false
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        setNgPrompts(it.toString())
                    }
                }
            })

            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Leaving the negative prompt field only sends a tracking event.
                    TrackerService.track("neg_input_blur")
                }
            }
        }

        initStepsSlider()
        initScaleSlider()
        initInpaint()

        binding.paramSeed.editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable passes null on, and setSeed forwards it to vm unchanged.
                    setSeed(s?.toString(), false)
                }
            })
        }

        (binding.generateModelView.getFragment<GenerateModelFragment>()).run {
            // The embedded model picker shows its messages through this fragment's snackbar.
            onShowSnackbar = {
                this@GenerateInpaintFragment.binding.root.showSnackbar(it, true)
            }
            // Set on the embedded model picker fragment for this screen.
            blockSDXL = true
        }
        (binding.generateLoraView.getFragment<GenerateLoraFragment>()).run {
            // Trigger words from every selected LoRA are flattened into one list, which
            // setTriggerWords then merges into the prompt.
            onUpdateLora = {
                val triggerWords = mutableListOf<String>()
                it.forEach { item ->
                    triggerWords.addAll(item.triggerWords)
                }
                setTriggerWords(triggerWords)
            }

            onShowSnackbar = {
                this@GenerateInpaintFragment.binding.root.showSnackbar(it, true)
            }
        }

        // Applies server defaults. The "base" entry supplies the default model, which is selected
        // only when no pending model is waiting. Settings come from that model's own entry when
        // one exists, otherwise from base. The method list falls back to DEFAULT_SAMPLING_METHODS.
        defaultParamVM.defaultParam.observe(this) {
            if (it == null) {
                return@observe
            }

            val (defaultMap, samplingMethods) = it
            var samplingMethod: String? = null
            defaultMap?.run {
                this["base"]?.let { base ->
                    val defaultModel = base.model

                    if (defaultModel != null) {
                        useModelVM.defaultModel = defaultModel
                        if (useModelVM.pendingModel == null) {
                            setModel(defaultModel)
                        }
                    }

                    val final = this[defaultModel] ?: base
                    setDefaultConfig(final, refVM.taskParams.value)
                    samplingMethod = (this[defaultModel] ?: base).samplingMethod
                }
            }

            initSamplingMethod(
                samplingMethods = samplingMethods?.toTypedArray()
                    ?: DEFAULT_SAMPLING_METHODS,
                defaultMethod = if (refVM.taskParams.value == null) {
                    samplingMethod
                } else {
                    null
                }
            )
        }
    }

    /**
     * A task with a null status counts as not completed, so the loading indicator and status text
     * stay visible.
     */
    internal fun updateLoadingStatus(task: TaskBase) {
        val context = context ?: return

        val finished = task.taskStatus?.completed() ?: false
        binding.stubGenerateLoading.isVisible = !finished
        binding.stubGenerateStatus.isVisible = !finished
        binding.stubGenerateStatus.text = task.taskStatus?.toDisplay(context)
    }

    override fun initClicks() {
        super.initClicks()

        // Each toggle ignores repeat taps within 300 ms. Its tracking event is sent only when the
        // section ends up expanded.
        binding.clickExpandAdvanceParam.clickWithDebounce(300L) {
            vm.toggleAdvancePanel()
            if (vm.advancePanel.value == true) {
                TrackerService.track("advanced_parameters_click")
            }
        }
        binding.clickExpandStyle.clickWithDebounce(300L) {
            useModelVM.toggleStyleVisible()
            if (useModelVM.styleContainerVisible.value == true) {
                TrackerService.track("styles_disclosure_click")
            }
        }
        binding.clickExpandModel.clickWithDebounce(300L) {
            useModelVM.toggleModelVisible()
            if (useModelVM.modelVisible.value == true) {
                TrackerService.track("model_disclosure_click")
            }
        }
        binding.clickExpandLora.clickWithDebounce(300L) {
            useLoraVM.toggleLoraVisible()
            if (useLoraVM.loraVisible.value == true) {
                TrackerService.track("lora_disclosure_click")
            }
        }

        binding.checkHighPriority.setOnCheckedChangeListener { _, isChecked ->
            vm.updateHighPriority(isChecked)
            val highPriority = isChecked
            // High priority is tracked as 1000 and normal priority as 0.
            TrackerService.track(
                "priority_channel_select",
                extras = mapOf("priority" to (if (highPriority) 1000 else 0))
            )
        }
        binding.funcGenerate.clickWithDebounce {
            // The current LoRA selection is copied into vm before any submission.
            useLoraVM.useLoraList.value?.let { vm.updateLora(loraList = it) }

            if (LoginKits.isLogin()) {
                publish()
            } else {
                // A user who is not logged in is sent to login, and loginInpaintPublishContract
                // resubmits on success. The submit event is logged here from vm's params, before
                // any task exists.
                loginInpaintPublishContract.launch()

                val trackParams = vm.params.toGenerateModel()
                // A base image is reported when vm reports image-to-image or when the built model
                // carries a media id. Hires is reported only when there is no base image.
                val hasBaseImage: Boolean = vm.params.hasI2i() || trackParams.mediaId != null
                TrackerService.track(
                    "generate_task_submit",
                    extras = mapOf(
                        "model" to (trackParams.model ?: trackParams.modelId),
                        "hasBaseImage" to hasBaseImage,
                        "priority" to (trackParams.priority ?: 0),
                        "autoPublish" to trackParams.autoPublish,
                        "hasBaseLoRA" to (trackParams.lora != null),
                        "hasBaseControl" to (trackParams.controlNets != null),
                        "hasBaseHires" to (trackParams.upscale != null && !hasBaseImage),
                        "hasBaseFill" to true,
                        "fillEditorType" to when (controlVM.generateInpaintType.value) {
                            CropType.InPaint -> "inpaint"
                            CropType.OutPaint -> "outpaint"
                            else -> null
                        }
                    )
                )
            }
        }

        binding.funcRouteToLoraMkt.clickWithDebounce {
            addLoraContract.launch()
            TrackerService.track("browse_mkt_click")
        }
    }

    override fun afterInitClicks() {
        super.afterInitClicks()

        // This fill screen always requests one image.
        vm.updateImageCount(1)
    }

    private fun initStepsSlider() {
        labelSliderHelper(
            binding.sliderSteps,
            binding.paramSteps,
            1,
            { vm.updateSamplingSteps(it) },
            StepsSliderInit,
            StepsEditTextInit
        )
    }

    private fun initScaleSlider() {
        // CFG scale is fixed at 5 here, and no slider is set up for it.
        vm.updateCFGScales(5F)
    }

    /**
     * Fills the drop-down with the given methods. A clicked position indexes the same array, so
     * the list and adapter must stay in the same order.
     */
    private fun initSamplingMethod(samplingMethods: Array<String>, defaultMethod: String?) {
        (binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)?.run {
            setSimpleItems(samplingMethods)
            setOnItemClickListener { _, _, position, _ ->
                val samplingMethod = samplingMethods[position]

                setSamplingMethod(samplingMethod)
                TrackerService
                    .track(
                        "sampling_method_selected",
                        extras = mapOf("method" to samplingMethod)
                    )
            }
            onShowDropDown = SamplingMethodClickTracker

            // A null default leaves the current selection as it is.
            if (defaultMethod != null) {
                setSamplingMethod(defaultMethod, true)
            }
        }
    }

    private fun initInpaint() {
        binding.hintForImage.run {
            text = getString(R.string.generation_edit_image_placeholder)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }

        // Every new display bitmap is shown in the preview and its size passed to vm. A null
        // bitmap clears the preview.
        inpaintVM.paintDisplayResult.observe(this) {
            binding.paintResult.setImageBitmap(it?.asAndroidBitmap())
            vm.updateInpaintSize(it)
        }

        lifecycleScope.launch {
            inpaintVM.originImage.collectLatest {
                // Clearing the origin image always closes the edit panel.
                if (it == null) {
                    controlVM.setEditPanelVisible(visible = false)
                }
            }
        }

        // The editor type is set before the panel opens or the picker launches, so getScaledBitmap
        // uses the right size limit. The panel opens only when an image exists; otherwise the user
        // is asked to upload or import one.
        binding.funcInpaint.clickWithDebounce {
            TrackerService.track("inpaint_click")
            controlVM.setGenerateInpaintType(CropType.InPaint)
            if (inpaintVM.originImage.value != null) {
                controlVM.setEditPanelVisible(true)
            } else {
                showImportOrUpload("inpaint")
            }
        }
        binding.funcOutpaint.clickWithDebounce {
            TrackerService.track("outpaint_click")
            controlVM.setGenerateInpaintType(CropType.OutPaint)
            if (inpaintVM.originImage.value != null) {
                controlVM.setEditPanelVisible(true)
            } else {
                showImportOrUpload("outpaint")
            }
        }
        // Reset and remove do the same thing and differ only in the event they track.
        binding.funcReset.clickWithDebounce {
            TrackerService.track("reset_click")
            onReset()
        }
        binding.funcRemove.clickWithDebounce {
            TrackerService.track("remove_image_click")
            onReset()
        }
    }

    /**
     * Gathers what vm.inpaintPublish needs. Inpaint sends the untouched origin as the raw image,
     * and outpaint sends the current display result. All three images must be present, or nothing
     * is submitted and nothing is reported.
     */
    private fun publish() {
        val prompts = binding.paramPrompts.editText?.text?.toString()

        val mode = controlVM.generateInpaintType.value
        val originRawImage = when (mode) {
            CropType.InPaint -> inpaintVM.originImage.value
            else -> inpaintVM.paintDisplayResult.value
        }

        val paintResult = inpaintVM.paintResult.value
        val originImage = inpaintVM.originImage.value

        // An empty prompt in inpaint mode needs confirmation first and is then submitted as "".
        // Outpaint with an empty prompt skips this and submits directly.
        if (prompts.isNullOrEmpty() && mode == CropType.InPaint) {
            BaseAlertDialogBuilder(
                context = requireContext()
            )
                .setCancelable(false)
                .setTitle(R.string.fill_editor_confirm_empty_inpaint_title)
                .setMessage(R.string.fill_editor_confirm_empty_inpaint_description)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    if (originRawImage == null || paintResult == null || originImage == null) {
                        return@setPositiveButton
                    }

                    vm.inpaintPublish(
                        /* prompts = */ "",
                        /* originRawImage = */ originRawImage,
                        /* paintResult = */ paintResult,
                        /* originImage = */ originImage,
                        /* mode = */ mode,
                        /* loading = */ loadingCallback,
                        /* callback = */ inpaintPublishCallback
                    )
                }
                .setNegativeButton(R.string.cancel, null)
                .show()

            return
        }

        if (originRawImage == null || paintResult == null || originImage == null) {
            return
        }

        vm.inpaintPublish(
            /* prompts = */ prompts ?: "",
            /* originRawImage = */ originRawImage,
            /* paintResult = */ paintResult,
            /* originImage = */ originImage,
            /* mode = */ mode,
            /* loading = */ loadingCallback,
            /* callback = */ inpaintPublishCallback
        )
    }

    private fun setModel(model: String?, needUpdate: Boolean = true) {
        // Only records a pending model in useModelVM. needUpdate is forwarded with it.
        useModelVM.setPendingModel(model, needUpdate)
    }

    /**
     * With update set, the field is written first. Its watcher then calls setPrompts again without
     * update, so vm receives the text through that path as well. Returns vm's result.
     */
    private fun setPrompts(prompts: String, update: Boolean = false): Boolean {
        if (update) {
            binding.paramPrompts.editText?.setText(prompts)
        }
        return vm.updatePrompts(prompts = prompts)
    }

    private fun setNgPrompts(ngPrompts: String, update: Boolean = false) {
        vm.updateNgPrompts(ngPrompts = ngPrompts)
        if (update) {
            binding.paramNgPrompts.editText?.setText(ngPrompts)
        }
    }

    /**
     * A value outside the slider's range is dropped completely: neither vm nor the slider changes.
     */
    private fun setSamplingSteps(steps: Int, update: Boolean = false) {
        val value = steps.toFloat()

        if (binding.sliderSteps.validateValues(value)) {
            vm.updateSamplingSteps(value)
            if (update) {
                binding.sliderSteps.value = value
            }
        }
    }

    private fun setSamplingMethod(method: String, update: Boolean = false) {
        vm.updateSamplingMethod(method = method)
        if (update) {
            (binding.choiceSamplingMethod.editText as? MaterialAutoCompleteTextView)?.run {
                @Suppress("UNCHECKED_CAST")
                if (((adapter as? ArrayAdapter<String>)?.getPosition(method) ?: 0) >= 0) {
                    setText(method, false)
                }
            }
        }
    }

    private fun setSeed(seed: String?, update: Boolean = false) {
        vm.updateSeed(seed)
        if (update) {
            binding.paramSeed.editText?.setText(seed ?: "")
        }
    }

    /**
     * Swaps trigger words inside the prompt. Prompt "cat, old1, sky", old ["old1"] and new ["a,
     * b"] give new words a and b after splitting on commas and trimming. Words in the old list are
     * dropped and the new ones appended, giving "cat, sky, a, b".
     */
    private fun setTriggerWords(triggerWords: List<String>?) {
        val currentTriggerWords = vm.params.prompts.value
            .split(",")
            .map { word -> word.trim() }

        val oldTriggerWords = vm.params.triggerWords
            ?.filterNot { it.isBlank() }
            ?.joinToString { it.trim() }
            ?.split(",")
            ?.map { it.trim() }
            ?: emptyList()
        val newTriggerWords = triggerWords
            ?.filterNot { it.isBlank() }
            ?.joinToString { it.trim() }
            ?.split(",")
            ?.map { it.trim() }
            ?: emptyList()

        val newList = mutableListOf<String>().apply {
            addAll(currentTriggerWords.filterNot { it in oldTriggerWords })
            addAll(newTriggerWords)
        }

        // Joined with the default ", " separator, and blank pieces from empty segments are
        // removed.
        val prompts = newList.filterNot { it.isBlank() }
            .joinToString { it.trim() }

        setPrompts(prompts, update = true)

        // Stored after the prompt is rewritten, so the next call treats these words as the old
        // set.
        vm.updateTriggerWords(triggerWords = triggerWords)
    }

    private fun setLora(lora: Map<String, Double>?) {
        // Only a non-empty map adds LoRAs, and it also forces the LoRA section open.
        if (lora != null && lora.isNotEmpty()) {
            useLoraVM.addByTask(loraMap = lora)
            useLoraVM.toggleLoraVisible(forceOpen = true)
        }
    }

    private fun updateSDXLViewsAndParams(isSDXLModel: Boolean?) {
        // The alert shows only for a confirmed SDXL model. A null value counts as false.
        binding.alertText.isVisible = if (isSDXLModel != null) isSDXLModel else false
    }

    /**
     * Fills in only what the pending task leaves open: negative prompts when none are set, the
     * sampling method when it is empty or not a default method, and the steps when they are null.
     * With a null pendingValue every default is applied.
     */
    private fun setDefaultConfig(
        defaultParamItemModel: DefaultParamItemModel,
        pendingValue: GenerateModel? = null
    ) {
        if (pendingValue?.negativePrompts.isNullOrEmpty()) {
            setNgPrompts(defaultParamItemModel.negativePrompts, true)
        }
        pendingValue?.samplingMethod.let {
            if (it.isNullOrEmpty() || it !in DEFAULT_SAMPLING_METHODS) {
                setSamplingMethod(defaultParamItemModel.samplingMethod, true)
            }
        }
        if (pendingValue?.samplingSteps == null) {
            setSamplingSteps(defaultParamItemModel.samplingSteps, true)
        }
    }

    /**
     * Loads a finished task's settings and image. Nothing happens when the task has no publish
     * model, and an unfinished task shows a notice instead.
     */
    fun updateByTask(taskCombine: TaskCombineMediaId?, needExpand: Boolean = true) {
        taskCombine ?: return

        taskCombine.taskBase?.let { task ->
            // Update GenerateViewModel params
            val trackParams = task.getPublishModel()
                ?: return

            if (task.taskStatus?.completed() != true) {
                binding.root.showSnackbar("Task is not available", true)
                return
            }

            // The prompt reaches vm only, and the field is not rewritten.
            setPrompts(trackParams.prompts, false)
            setNgPrompts(trackParams.negativePrompts, true)
            // modelId is preferred unless it is blank, then model, then "". needUpdate is passed
            // as false.
            setModel(
                trackParams.modelId?.ifBlank { null } ?: trackParams.model ?: "",
                false
            )
            setSamplingMethod(trackParams.samplingMethod, true)
            setSamplingSteps(trackParams.samplingSteps, true)
            setSeed(trackParams.seed, true)
            setLora(trackParams.lora)
            // The advanced panel is forced open so the loaded values can be seen.
            vm.toggleAdvancePanel(true)

            // Update inpaint base image
            taskCombine.mediaBase?.let {
                updateTaskMediaToInpaint(mediaBase = it, needExpand = needExpand)
            }

            setupPaintClick(taskCombine = taskCombine)
        }
    }

    /**
     * Replaces the preview's click handler. With null, clicks do nothing, which is how reset
     * detaches the previous task.
     */
    fun setupPaintClick(taskCombine: TaskCombineMediaId?) {
        binding.paintResult.clickWithDebounce {
            taskCombine?.run {
                showMoreFunctionDialog(this)
            }
        }
    }

    /**
     * Runs in lifecycleScope and returns its Job. A failed download leaves a null bitmap, which
     * clears both images. The panel opens only for a real bitmap when needExpand is set.
     */
    fun updateTaskMediaToInpaint(mediaBase: MediaBase, needExpand: Boolean = true) = lifecycleScope.launch {
        val bitmap = downloadMediaBitmap(mediaBase, context = context)
            .run(::getScaledBitmap)
            ?.asImageBitmap()

        inpaintVM.setOriginImage(originImage = bitmap)
        inpaintVM.setPaintDisplayResult(bitmap = bitmap)

        if (bitmap != null && needExpand) {
            controlVM.setEditPanelVisible(visible = true)
        }
    }

    /**
     * Shrinks only, never enlarges. In inpaint mode the longer side is capped at 1024, otherwise
     * at 768. For example, 2048×1024 gives ratio 0.5 and becomes 1024×512, while 600×400 in
     * outpaint gives ratio 1.28 and is returned unchanged.
     */
    private fun getScaledBitmap(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null

        val ratio = when (controlVM.generateInpaintType.value) {
            CropType.InPaint -> 1024F
            else -> 768F
        } / Math.max(bitmap.width, bitmap.height)

        return when {
            ratio < 1F -> Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
            else -> bitmap
        }
    }

    /**
     * Also asks a host that implements INavController to show its navigation view again.
     */
    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)

        (activity as? INavController)?.showNavigationView()
    }

    private fun scrollToGenerateView() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun hideSoftKeyboard() {
        // Does nothing unless some view in the activity has focus. That view loses focus before
        // the keyboard closes.
        activity?.run {
            currentFocus?.run {
                clearFocus()
                ContextCompat
                    .getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * Reloads models, custom models and LoRAs, for example after a login.
     */
    private fun updateVM() {
        useModelVM.getModel()
        useModelVM.getCustomModel()
        useLoraVM.getLoras()
    }

    /**
     * Shows a popup for one result image. Only download and publish remain visible. Publish
     * appears only for a completed task whose media is not yet published and not overridden
     * locally, and choosing it closes the popup.
     */
    fun showMoreFunctionDialog(taskCombine: TaskCombineMediaId) {
        val taskBase = taskCombine.taskBase
            ?: return
        val mediaBase = taskCombine.mediaBase
        // This local binding belongs to the popup and hides the fragment's own binding inside this
        // method.
        val binding = DialogGenerateResultPopupBinding.inflate(layoutInflater, null, false)
        BaseAlertDialogBuilder(
            context = requireContext()
        ).setCancelable(true).create().run {
            binding.image.run {
                Glide.with(this)
                    .load(taskCombine.mediaBase.find(false))
                    .into(this)
            }
            binding.funcEdit.run {
                isVisible = false
            }
            binding.funcScale.run {
                isVisible = false
            }
            binding.funcVariant.run {
                isVisible = false
            }
            binding.funcDownload.run {
                ViewCompat.setTooltipText(
                    /* view = */ this,
                    /* tooltipText = */ getString(R.string.generation_image_operation_download_image)
                )
                clickWithDebounce {
                    // The download is a suspend call, so it runs in lifecycleScope.
                    lifecycleScope.launch {
                        downloadImage(taskCombine)
                    }
                }
            }
            binding.funcPublish.run {
                isVisible = taskBase.taskStatus?.completed() == true
                        && !taskBase.isPublish(mediaId = mediaBase?.id)
                        && taskCombine.overrideLocalPublish != true
                clickWithDebounce {
                    showPublishSheet(task = taskBase, taskCombine = taskCombine)

                    dismiss()
                }
            }
            setView(binding.root)
            show()
        }
    }

    private fun showTaskSheet() {
        // handleDismiss is set false on the sheet. After a batch image is chosen, the current
        // images and paint result are cleared, the preview's click is rebound, the task is loaded
        // and the sheet is dismissed.
        GenerationTasksBottomSheets().run {
            handleDismiss = false
            setOnItemClick { task ->
                showBatchChooseDialog(childFragmentManager, task) { taskCombine ->
                inpaintVM.setOriginImage(originImage = null)
                inpaintVM.setPaintResult(paintResult = null)
                inpaintVM.setPaintDisplayResult(bitmap = null)
                setupPaintClick(taskCombine)

                // Called with the default needExpand, so the edit panel opens once the image has
                // loaded.
                updateByTask(taskCombine = taskCombine)

                dismiss()
                }
            }
            show(this@GenerateInpaintFragment.childFragmentManager, "GenerationTasksBottomSheets")
        }
    }

    private fun showPublishSheet(task: TaskBase, taskCombine: TaskCombineMediaId) {
        showPublishSheetReal(
            fm = childFragmentManager,
            task = task,
            mediaIndex = taskCombine.indexOfBatch,
            userPreferenceScene = UserPreferenceScene.GEN
        ) {
            // Skipped once the fragment is detached. vm's publish state for the media is updated
            // whether publishing succeeded or failed.
            if (context != null) {
                binding.root.showSnackbar(
                    getString(
                        if (it != null) {
                            R.string.publish_success
                        } else {
                            R.string.publish_failed
                        }
                    ),
                    true
                )

                taskVM.updatePublish(mediaId = taskCombine.mediaId)
            }
        }
    }

    /**
     * Upload opens the image-only picker. Import opens the task sheet after login, or the login
     * flow first. Both report outerFromPath if it is set, else innerFrom, and then clear it.
     */
    private fun showImportOrUpload(innerFrom: String) {
        val context = getContext() ?: return

        showUploadOrImportTasksDialog(
            context = context,
            onUpload = {
                photoPicker.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
                TrackerService.track("upload_image_click", extras = mapOf("fromPath" to (outerFromPath ?: innerFrom)))
                outerFromPath = null
            },
            onImport = {
                TrackerService.track("select_task_click", extras = mapOf("fromPath" to (outerFromPath ?: innerFrom)))
                if (LoginKits.isLogin(needGuestCheck = true)) {
                    showTaskSheet()
                } else {
                    loginTaskContract.launch()
                }
                outerFromPath = null
            }
        )
    }

    /**
     * Clears all three images, which also closes the edit panel through the originImage collector.
     * It empties the prompt and detaches the preview click.
     */
    private fun onReset() {
        inpaintVM.setOriginImage(originImage = null)
        inpaintVM.setPaintResult(paintResult = null)
        inpaintVM.setPaintDisplayResult(bitmap = null)
        setPrompts(prompts = "", update = true)
        setupPaintClick(taskCombine = null)
    }

    /**
     * Shows a toast for failure or success, but not after the fragment is detached. On success a
     * download preference event is recorded, with a negative batch index sent as null.
     */
    suspend fun downloadImage(taskCombine: TaskCombineMediaId) {
        downloadMediaSafe(
                taskCombine.taskBase,
                mediaBase = taskCombine.mediaBase,
                context = context,
                contract = requestSavePermissionContract
            ) { success ->
                if (context == null) {
                    return@downloadMediaSafe
                }

                if (!success) {
                    Toast.makeText(
                        context,
                        getString(R.string.image_save_failed),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    taskCombine.taskBase?.let { taskBase ->
                        TrackWrapper.userPreference(
                            UserPreferenceTrack(
                                UserPreferenceType.DOWNLOAD,
                                UserPreferenceScene.GEN,
                                taskBase.id,
                                taskCombine.indexOfBatch.takeIf { it >= 0 },
                                taskCombine.mediaId,
                                UserPreferenceAction.SUCCESS,
                                null
                            ),
                            TaskTrack.fromTaskBase(taskBase)
                        )
                    }
                    Toast.makeText(
                        context,
                        getString(R.string.image_saved),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }
}
