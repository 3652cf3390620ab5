/*
 * Runs the image-generation form: it binds the form's view models to the layout, fills the form
 * from a reference, a saved note or a history task, and submits it. Choosing a model in useModelVM
 * triggers loading of default params, and defaultParamVM's result feeds setDefaultConfig. Changes
 * to the LoRA list rewrite the prompt through setTriggerWords. The Generate button's enabled state
 * depends on both the prompt text and hasNonMatchLora. Actions that need a login go through
 * activity-result contracts held as fields; after a successful login they refresh lists through
 * updateVM and then repeat the action.
 */
package art.pixai.pixai.ui.main.generate

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.launch
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerateV2Binding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.PixAIErrorCodeHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.kits.isSoftKeyboardShow
import art.pixai.pixai.kits.onGlobalLayoutOnce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.model.generate.DefaultParamItemModel
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.contest.ContestDetailActivity
import art.pixai.pixai.ui.contest.ContestListViewModel
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.generate.controlnet.ControlNetUseViewModel
import art.pixai.pixai.ui.main.generate.lora.LoraUseViewModel
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.main.generate.type.InpaintEditVM
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.notes.NotesListBottomSheet
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.setting.SettingActivity
import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import art.pixai.pixai.ui.tasks.detail.GenerationTaskDetailActivity
import art.pixai.pixai.ui.views.showEditNoteSheet
import art.pixai.pixai.vm.media.MediaViewModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.ApolloRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class GenerateFragmentV2 : BaseFragment<FragmentGenerateV2Binding>() {
    /**
     * Holds the form parameters and submits tasks. View models created with viewModels live only
     * as long as this fragment, while those created with activityViewModels are shared through the
     * host activity.
     */
    internal val vm: GenerateViewModelV2 by viewModels()
    private val mediaVM by viewModels<MediaViewModel>()
    private val refVM by activityViewModels<GenerateRefVM>()
    private val dynamicConfigVM by activityViewModels<DynamicConfigViewModel>()
    private val defaultParamVM by activityViewModels<DefaultParamsConfigViewModel>()
    private val useModelVM by viewModels<ModelUseViewModel>()
    private val useLoraVM by viewModels<LoraUseViewModel>()
    private val useControlNetVM by viewModels<ControlNetUseViewModel>()
    private val creditViewModel by activityViewModels<CreditViewModel>()
    private val editInpaintVM by activityViewModels<InpaintEditVM>()
    private val generateActivityVM by activityViewModels<GenerateActivityVM>()
    private val contestListVM by activityViewModels<ContestListViewModel>()

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateV2Binding {
        return FragmentGenerateV2Binding.inflate(inflater)
    }

    /**
     * Records the contest click with the screen tagged as "gen", then opens the contest detail
     * screen.
     */
    private fun onContestClick() {
        TrackerService.track(
            "contest_click",
            extras = mapOf("screen" to "gen"),
        )
        startActivity(ContestDetailActivity.getIntent(requireContext()))
    }

    override fun initViews() {
        super.initViews()

        // The container's height is only known after layout, so the scroll view's bottom margin is
        // set once in the first global-layout pass. This makes the scrollable content end where
        // the generate container begins.
        binding.containerGenerate.onGlobalLayoutOnce {
            binding.scrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                bottomMargin = binding.containerGenerate.height
            }
        }

        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (abs(scrollY - oldScrollY) > 16) {
                    if (binding.root.isSoftKeyboardShow() && binding.scrollView.isUserScrolling) {
                        hideSoftKeyboard()
                    }
                }
            }
        )

        // Captures the current layout so that the view changes made in the next frame animate
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())

        // An empty model list is ignored, so defaults are requested only once models exist, and
        // again on every later non-empty emission.
        useModelVM.model.observe(this) { models ->
            if (models.isEmpty()) {
                return@observe
            }

            // load default models params
            defaultParamVM.getDefaultParam()
        }

        // defaults
        vm.updateNgPrompts(
            """nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry"""
        )

        setupRef()

        // A null user passes the guest check because isGuest != true holds for null, so the button
        // shows whenever the email is unverified and the user is not explicitly a guest.
        binding.funcVerifyEmail.isVisible = GlobalValues.emailVerified.not() &&
            (GlobalValues.user?.isGuest != true)

        vm.taskPrice.observe(this) {
            binding.funcGenerate.setCost(
                it.first,
                it.second,
            )
        }

        // A non-blank error is shown on the prompt field and the page scrolls up to it; a null or
        // blank value clears the error without scrolling.
        vm.promptsError.observe(this) {
            binding.paramPrompts.error = it
            if (!it.isNullOrBlank()) {
                scrollToTop()
            }
        }

        // Only a non-null argument shows the notice. The snackbar's gravity is changed to TOP, so
        // it appears at the top of the coordinator instead of the default bottom position.
        vm.taskPriceErrorCallback = {
            it?.let { _ ->
                val snackbar = Snackbar.make(
                    binding.root,
                    "There is some error occurred when calculating task price, please change some param and try again later",
                    Snackbar.LENGTH_SHORT
                )
                val layoutParams = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.gravity = Gravity.TOP
                snackbar.view.layoutParams = layoutParams
                snackbar.show()
            }
        }

        // Every selected model is passed to vm. Per-model defaults, looked up by model id, are
        // applied only when needUpdate is set, and they are merged with refVM.taskParams under the
        // rules of setDefaultConfig. If the id has no defaults entry, nothing changes.
        useModelVM.useModel.observe(this) {
            if (it != null) {
                vm.updateModel(it)

                if (useModelVM.needUpdate) {
                    val defaultParam = defaultParamVM.defaultParam.value
                        ?.defaultMap?.get(it.id)
                    if (defaultParam != null) {
                        setDefaultConfig(defaultParam, refVM.taskParams.value)
                    }
                }
            }
        }

        // Trigger words from all selected LoRAs are flattened into one list, and a null LoRA
        // contributes none.
        useLoraVM.useLoraList.observe(this) {
            setTriggerWords(
                it.flatMap { lora ->
                    lora?.triggerWords ?: emptyList()
                }
            )
        }

        // The button is enabled only when the model/LoRA check is not true and the prompt is
        // non-blank. A null check result (model or list not yet loaded) counts as a match.
        // afterTextChanged applies the same rule, so the two must stay in step.
        combineWith(useModelVM.useModel, useLoraVM.useLoraList) { model, lora ->
            hasNonMatchLora(model, lora)
        }.observe(this) {
            binding.funcGenerate.enable =
                it != true &&
                        vm.params.prompts.value.isNullOrBlank().not()

        }

        // collectLatest drops a credit update still being handled when a newer one arrives; null
        // amounts leave the label unchanged.
        lifecycleScope.launch {
            creditViewModel.amountCount.collectLatest { amount ->
                amount?.let {
                    binding.funcCredits.text = amount.toString()
                }
            }
        }

        // Every non-null config replaces the more-credits label only if it carries text, and it
        // refreshes the credit total only for a logged-in user.
        lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collect {
                it?.let { config ->
                    config.moreCreditsText?.let { text ->
                        binding.funcMoreCredits.text = text
                    }

                    if (LoginKits.isLogin()) {
                        creditViewModel.updateTotalAmount()
                    }
                }
            }
        }

        // Each prompt emission is written into the form, and the clear button is shown only while
        // the prompt has non-blank text.
        lifecycleScope.launch {
            vm.prompts.collectLatest { promptsItem ->
                setParamPrompts(promptsItem)
                binding.funcClearParams.isVisible = promptsItem.isNotBlank()
            }
        }

        lifecycleScope.launch {
            contestListVM.lastContest.collectLatest { contest ->
                updateContestButton(contest)
            }
        }

        // Touching anywhere in the scroll view lets it intercept touches again. Together with the
        // prompt field's own listener, which disallows interception, this lets the field scroll
        // its text while touches elsewhere scroll the page. Returning false keeps normal touch
        // handling.
        binding.scrollView.setOnTouchListener { _, _ ->
            binding.paramPrompts.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        setupTabs()

        // Tapping the empty container area dismisses the keyboard.
        binding.container.setOnClickListener {
            hideSoftKeyboard()
        }

        binding.paramPrompts.editText?.let {
            it.setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // On each edit, the empty-prompt error is cleared, the text is stored, and the
                // button state is recomputed with the same rule as the combined model/LoRA
                // observer.
                override fun afterTextChanged(s: Editable?) {
                    s?.let { text ->
                        vm.clearPromptsEmpty()
                        vm.updatePrompts(text.toString(), false)

                        val hasNonMathLora = hasNonMatchLora(
                            useModelVM.useModel.value,
                            useLoraVM.useLoraList.value
                        )
                        binding.funcGenerate.enable =
                            text.isBlank().not() && hasNonMathLora != true

                    }
                }
            })
        }

        // The "base" entry supplies the fallback model. It becomes the pending model only when
        // none is pending yet, so a model already chosen by a reference or a note is kept. The
        // defaults applied are the entry for base.model if one exists, else the base entry itself.
        // Example: with entries base(model=m1) and m1, the m1 entry is applied; without m1, the
        // base entry is applied.
        defaultParamVM.defaultParam.observe(this) {
            it ?: return@observe
            it.defaultMap?.get("base")?.let { base ->
                base.model?.let { model ->
                    useModelVM.defaultModel = model
                    if (useModelVM.pendingModel == null) {
                        useModelVM.setPendingModel(model)
                    }
                }
                setDefaultConfig(
                    it.defaultMap[base.model]
                        ?: base,
                    taskNode = refVM.taskParams.value
                )
            }
        }
    }

    override fun initClicks() {
        super.initClicks()

        // A logged-out tap launches the login contract, which opens the history sheet and tracks
        // the click only after a successful login.
        binding.funcTasks.clickWithDebounce {
            if (LoginKits.isLogin()) {
                showTaskSheet()

                TrackerService.track("history_btn_click")
            } else {
                loginTaskContract.launch()
            }
        }

        binding.funcTaskNotes.clickWithDebounce {
            if (LoginKits.isLogin(true)) {
                showNoteListSheet()
                TrackerService.track("notes_click")
            } else {
                loginOpenNotesContract.launch()
            }
        }

        // The tracked priority is 1000 when checked and 0 otherwise.
        binding.checkHighPriority.setOnCheckedChangeListener { _, isChecked ->
            vm.updateHighPriority(isChecked)

            TrackerService.track(
                "priority_channel_select",
                extras = mapOf("priority" to (if (isChecked) 1000 else 0))
            )
        }

        // The current LoRA list and the non-null ControlNets are copied into vm before any
        // publish, so the submitted task reflects the selection at tap time.
        binding.funcGenerate.clickWithDebounce {
            useLoraVM.useLoraList.value?.let { vm.updateLora(it) }
            useControlNetVM.useControlNetList.value?.filterNotNull()?.let {
                vm.updateControlNets(it)
            }

            // When logged in, tracking happens in publishCallback after the submit succeeds. When
            // logged out, the login contract is launched, the submit event is tracked at once from
            // the current params, and publishing happens only if the login succeeds.
            if (LoginKits.isLogin()) {
                vm.publish(publishCallback)
            } else {
                loginPublishContract.launch()

                val generateModel = vm.params.toGenerateModel()
                // Counts as image-to-image if the params say so or the built model carries a media
                // id; hires is reported only when there is no base image.
                val hasI2i =
                    vm.params.hasI2i() || generateModel.mediaId != null

                TrackerService.track(
                    "generate_task_submit",
                    extras = mapOf(
                        "model" to (generateModel.model ?: generateModel.modelId),
                        "hasBaseImage" to hasI2i,
                        "priority" to (generateModel.priority ?: 0),
                        "autoPublish" to generateModel.autoPublish,
                        "hasBaseLoRA" to (generateModel.lora != null),
                        "hasBaseControl" to (generateModel.controlNets != null),
                        "hasBaseHires" to (generateModel.upscale != null && !hasI2i),
                        "hasBaseFill" to false,
                    )
                )
            }
        }

        binding.funcVerifyEmail.clickWithDebounce {
            startActivity(SettingActivity.getIntent(requireContext(), NormalNav.Account))
        }

        // The click is tracked whether or not the user is logged in; the membership list opens
        // directly or after a successful login.
        binding.funcMoreCredits.clickWithDebounce {
            if (LoginKits.isLogin()) {
                startActivity(MembershipListActivity.getIntent(requireContext()))
            } else {
                membershipLoginContract.launch()
            }

            TrackerService.track("enter_member_click", extras = mapOf("location" to "more-credits"))
        }

        binding.funcContest.clickWithDebounce {
            onContestClick()
        }
    }

    /**
     * Builds one tab per adapter page, labelled for positions 0 to 3 and blank beyond that.
     * removeAllTabs runs first so that a second call does not duplicate tabs.
     */
    private fun setupTabs() {
        val tabAdapter = GenerateDetailTabAdapter(this)
        binding.generateToolkitsTabs.removeAllTabs()
        tabAdapter.itemCount.let { i ->
            repeat(i) {
                binding.generateToolkitsTabs.newTab().apply {
                    when (it) {
                        0 -> {
                            text = getString(R.string.generation_model)
                        }

                        1 -> {
                            text = getString(R.string.generation_lora_lora)
                        }

                        2 -> {
                            text = getString(R.string.generation_control_net_control)
                        }

                        3 -> {
                            text = getString(R.string.generation_advanced_params)
                        }

                        else -> {
                            text = ""
                        }
                    }
                }.let {
                    // Adding with setSelected false fires no selection event while the listener is
                    // not yet attached.
                    binding.generateToolkitsTabs.addTab(
                        it, false
                    )
                }
            }
            // The listener is attached before selectTab(0), so that call triggers onTabSelected
            // and loads the first page; selecting tab 0 before attaching the listener would leave
            // the container empty.
            binding.generateToolkitsTabs.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Every selection builds a new page fragment from the adapter and replaces
                        // the container's contents. A reselection does nothing, so the current
                        // page is not rebuilt.
                        tab ?: return
                        // show the toolkit page of the selected tab
                        childFragmentManager.beginTransaction()
                            .replace(
                                binding.generateToolkitsContainer.id,
                                tabAdapter.createFragment(tab.position)
                            )
                            .commit()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )
        }
        binding.generateToolkitsTabs.apply {
            selectTab(getTabAt(0))
        }
    }

    /**
     * When shouldTrack is set, records the size as text, for example 512x768. It returns whatever
     * vm.updateSize returns, which the callers here ignore.
     */
    private fun setSize(width: Int, height: Int, shouldTrack: Boolean = false): Boolean {
        if (shouldTrack) {
            TrackerService.track(
                "size_click",
                extras = mapOf("size" to "${width}x${height}"),
            )
        }
        return vm.updateSize(
            Pair(width, height)
        )
    }

    /**
     * Swaps the trigger words in the prompt. Both lists are joined and split on commas, so one
     * entry "neo, sparkle" counts as two words. Example: prompt "a girl, old, sky", old triggers
     * [old], new triggers ["neo, sparkle"] gives remain [a girl, sky], then "a girl, sky, neo,
     * sparkle". Removing the new words before appending them avoids duplicates and moves them to
     * the end. Any prompt word equal to an old trigger word is removed, even if the user typed it.
     */
    private fun setTriggerWords(triggerWords: List<String>?) {
        val prompt = vm.params.prompts.value.orEmpty()
        val promptSplit = prompt.split(",").map { it.trim() }
        val triggerWordsOld: List<String>? = vm.params.triggerWords
        val triggerWordsOldSplit = triggerWordsOld
            ?.filter { it.isNotBlank() }
            ?.joinToString(transform = { it.trim() })
            ?.split(",")?.map { it.trim() }
            ?: emptyList()

        val triggerWordsNewSplit = triggerWords
            ?.filter { it.isNotBlank() }
            ?.joinToString(transform = { it.trim() })
            ?.split(",")?.map { it.trim() }
            ?: emptyList()

        val remain = promptSplit
            .filterNot { triggerWordsOldSplit.contains(it) }
            .filterNot { triggerWordsNewSplit.contains(it) }.toMutableList()

        remain.addAll(triggerWordsNewSplit)

        vm.updatePrompts(remain.filter { it.isNotBlank() }
            .joinToString(transform = { it.trim() }))
        // The unsplit list is stored so that the next call knows which words to remove.
        vm.updateTriggerWords(triggerWords)
    }

    /**
     * Null or empty maps are skipped, so an absent LoRA leaves the current selection untouched.
     */
    private fun setLora(lora: Map<String, Double>?) {
        if (lora.isNullOrEmpty().not()) {
            useLoraVM.addByTask(lora!!)
        }
    }

    /**
     * Null or empty lists are skipped, so the current ControlNet selection stays as it is.
     */
    private fun setControlNet(controlNets: List<Map<String, Any>>?) {
        if (controlNets.isNullOrEmpty().not()) {
            useControlNetVM.addByTask(controlNets!!)
        }
    }

    /**
     * Merges model defaults with task values. With no task, all four defaults apply. With a task,
     * its CFG scale and steps are kept, its negative prompts are replaced only when empty, and its
     * sampling method is replaced when missing or not in DEFAULT_SAMPLING_METHODS. Example: a task
     * with an unlisted sampler and 30 steps keeps 30 steps but gets the default sampler.
     */
    private fun setDefaultConfig(
        defaultParamItemModel: DefaultParamItemModel,
        taskNode: GenerateModel? = null
    ) {
        if (taskNode?.negativePrompts.isNullOrEmpty()) {
            vm.updateNgPrompts(defaultParamItemModel.negativePrompts)
        }

        if (taskNode == null) {
            vm.updateCFGScales(defaultParamItemModel.cfgScale)
        }

        if (taskNode?.samplingMethod.isNullOrEmpty() ||
            DEFAULT_SAMPLING_METHODS.contains(taskNode?.samplingMethod).not()
        ) {
            vm.updateSamplingMethod(defaultParamItemModel.samplingMethod)
        }

        if (taskNode == null) {
            vm.updateSamplingSteps(defaultParamItemModel.samplingSteps.toFloat())
        }
    }

    /**
     * Setting a reference image always resets the resolution to 1.0; null clears the reference and
     * leaves the resolution alone.
     */
    private fun setImageRef(imageRef: ImageIdUrlWithSize?) {
        vm.updateImageRef(imageRef)
        if (imageRef != null) {
            vm.updateResolution(1.0f)
        }
    }

    /**
     * Applies only the note's non-null fields, so absent ones keep their current form values. Size
     * is applied only when both width and height are present. The base image is fetched
     * asynchronously: a missing media result is ignored, and when found it clears ControlNets and
     * sets the reference without the resolution reset that setImageRef performs.
     */
    internal fun updateByNote(note: NotesModel) {
        note.prompts?.let { vm.updatePrompts(it) }
        note.negativePrompts?.let { vm.updateNgPrompts(it) }
        note.model?.let { useModelVM.setPendingModel(it, false) }
        note.samplingMethod?.let { vm.updateSamplingMethod(it) }
        note.samplingSteps?.let { vm.updateSamplingSteps(it.toFloat()) }
        note.cfgScale?.let { vm.updateCFGScales(it) }
        note.seed?.let { vm.updateSeed(it) }
        if (note.width != null && note.height != null) {
            setSize(note.width!!, note.height!!)
        }

        note.baseImageMediaId?.let { baseId ->
            mediaVM.getMediaById(baseId) { media ->
                media ?: return@getMediaById
                useControlNetVM.clearAll()
                vm.updateImageRef(
                    ImageIdUrlWithSize(
                        baseId,
                        media.width,
                        media.height,
                        media.find(false)
                    )
                )
            }
        }
    }

    /**
     * Refills the form from a task, doing nothing if it has no publish model. The model id is
     * preferred over the model name; a blank id falls back to the name, and to an empty string if
     * both are absent. The seed is cleared instead of copied. Upscale settings are applied only
     * when present, and the size change is tracked.
     */
    private fun updateByTask(task: TaskBase, shouldRoute: Boolean = true) {
        val publishModel = task.getPublishModel() ?: return

        vm.updatePrompts(publishModel.prompts)
        vm.updateNgPrompts(
            publishModel.negativePrompts
        )
        useModelVM.setPendingModel(
            publishModel.modelId.takeIf { it.isNullOrBlank().not() }
                ?: publishModel.model ?: ""
        )
        vm.updateSamplingMethod(publishModel.samplingMethod)
        vm.updateSamplingSteps(publishModel.samplingSteps.toFloat())
        vm.updateCFGScales(publishModel.cfgScale.toFloat())
        vm.updateSeed(null)
        setSize(publishModel.width, publishModel.height, shouldTrack = true)
        setLora(publishModel.lora)

        publishModel.upscale?.let { vm.updateResolution(it) }
        publishModel.upscaleDenoisingSteps?.let { vm.updateDenoisingSteps(it.toFloat()) }
        publishModel.upscaleDenoisingStrength?.let { vm.updateDenoisingStrength(it) }

        // A base image and the task's ControlNets are mutually exclusive: with a base media id,
        // the image is fetched, becomes the reference and ControlNets are cleared. The
        // asynchronous setImageRef then resets the resolution to 1.0 even if an upscale value was
        // applied above. Without one, the reference is cleared and the task's ControlNets are
        // restored.
        val baseMediaId = task.getOutputParamsModel()?.detailParameters?.baseMediaId
        if (!baseMediaId.isNullOrBlank()) {
            mediaVM.getMediaById(baseMediaId) { media ->
                media ?: return@getMediaById
                setImageRef(
                    ImageIdUrlWithSize(
                        media.id,
                        media.width,
                        media.height,
                        media.find(false)
                    )
                )
                useControlNetVM.clearAll()
            }
        } else {
            vm.updateImageRef(null)
            setControlNet(publishModel.controlNets)
        }

        // Opening the task detail screen happens only when shouldRoute is true; setupRef passes
        // false so the form can be filled silently.
        if (shouldRoute) {
            startActivity(
                GenerationTaskDetailActivity.getIntent(
                    requireContext(),
                    TaskIdBatchMediaId.trackByTask(task),
                )
            )
        }
    }

    /**
     * A full reference task takes precedence and is replayed without routing. Otherwise the fields
     * held in refVM are applied one by one; useModelId comes last, so it overrides the model taken
     * from taskParams.
     */
    private fun setupRef() {
        refVM.refCombine.value?.taskBase?.let {
            updateByTask(it, false)
        } ?: run {
            refVM.prompts.value?.takeIf {
                it.isBlank().not()
            }?.let { vm.updatePrompts(it) }

            refVM.taskParams.value?.let { generateModel ->
                useModelVM.setPendingModel(
                    generateModel.modelId.takeIf { it.isNullOrBlank().not() }
                        ?: generateModel.model
                )
                vm.updateSamplingSteps(generateModel.samplingSteps.toFloat())
                vm.updateCFGScales(generateModel.cfgScale.toFloat())
                // Only listed samplers are copied; otherwise the current sampler stays, and
                // setDefaultConfig later replaces it because the task's value is not in the list.
                if (DEFAULT_SAMPLING_METHODS.contains(generateModel.samplingMethod)) {
                    vm.updateSamplingMethod(generateModel.samplingMethod)
                }

                generateModel.lora?.let { setLora(it) }

                generateModel.seed?.let { vm.updateSeed(it) }

                generateModel.upscale?.let { vm.updateResolution(it) }
                generateModel.upscaleDenoisingSteps?.let { vm.updateDenoisingSteps(it.toFloat()) }
                generateModel.upscaleDenoisingStrength?.let { vm.updateDenoisingStrength(it) }
            }

            // The reference image is applied after 500 ms on lifecycleScope, after the synchronous
            // updates above; the job is cancelled if the fragment's lifecycle ends first.
            refVM.media.value?.let {
                lifecycleScope.launch {
                    delay(500)
                    setImageRef(it)
                }
            }

            refVM.useLora.value?.let { useLoraVM.addByCustom(it) }

            refVM.useModelId.value?.let { useModelVM.setPendingModel(it) }
        }
    }

    /**
     * Result launchers must be registered before the fragment is created, so they are held as
     * fields. Each one acts only on a successful login, refreshing the lists with updateVM before
     * repeating the blocked action; a cancelled login does nothing.
     */
    private val loginPublishContract = registerForActivityResult(
        LoginActivity.LoginContract()
    ) {
        if (it) {
            updateVM()
            vm.publish(publishCallback)
        }
    }

    private val loginTaskContract = registerForActivityResult(
        LoginActivity.LoginContract()
    ) {
        if (it) {
            updateVM()
            showTaskSheet()

            TrackerService.track("history_btn_click")
        }
    }

    private val loginOpenNotesContract = registerForActivityResult(
        LoginActivity.LoginContract()
    ) {
        if (it) {
            updateVM()
            showNoteListSheet()

            TrackerService.track("notes_click")
        }
    }

    private val membershipLoginContract = registerForActivityResult(
        LoginActivity.LoginContract()
    ) {
        if (it) {
            // If the fragment is no longer attached to a context, the result is silently dropped.
            startActivity(MembershipListActivity.getIntent(context ?: return@registerForActivityResult))
        }
    }

    /**
     * Also asks the host to show its navigation view when the host implements INavController.
     */
    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
        (activity as? INavController)?.showNavigationView()
    }

    /**
     * Receives the submit result. On success it opens the detail screen for the returned ids,
     * refreshes credits and tracks the submit by function type.
     */
    private val publishCallback: (List<TaskIdBatchMediaId>, throwable: Throwable?,
                                  GenerateFunction, GenerateModel, GenerateExtraTrackParams?) -> Unit =
        { data, throwable, type, model, trackerParams ->
            // handle submit result
            throwable.let { t ->
                if (t == null) {
                    startActivity(
                        GenerationTaskDetailActivity.getIntent(
                            requireContext(),
                            data,
                        )
                    )

                    creditViewModel.updateTotalAmount()

                    when (type) {
                        // The animate types are tracked separately, with duration "short" or
                        // "long" only for ANIMATE_DIFF and ANIMATE_DIFF_LONG, and null for the
                        // smooth and reroll types.
                        GenerateFunction.ANIMATE_DIFF_LONG,
                        GenerateFunction.ANIMATE_DIFF_SMOOTH,
                        GenerateFunction.ANIMATE_DIFF,
                        GenerateFunction.ANIMATE_DIFF_REROLL -> {
                            TrackerService.track(
                                "animate_task_submit",
                                extras = mapOf(
                                    "taskId" to trackerParams?.baseTaskId,
                                    "smooth" to (type == GenerateFunction.ANIMATE_DIFF_SMOOTH),
                                    "modelId" to (model.modelId ?: model.model),
                                    "favorited" to trackerParams?.baseTaskFavorite,
                                    "isNsfw" to model.isNsfw,
                                    "reroll" to (type == GenerateFunction.ANIMATE_DIFF_REROLL),
                                    "duration" to when (type) {
                                        GenerateFunction.ANIMATE_DIFF -> "short"
                                        GenerateFunction.ANIMATE_DIFF_LONG -> "long"
                                        else -> null
                                    }
                                )
                            )
                        }
                        else ->
                            TrackerService.track(
                                "generate_task_submit",
                                extras = mapOf(
                                    "model" to (model.model ?: model.modelId),
                                    "hasBaseImage" to (model.mediaId != null),
                                    "priority" to (model.priority ?: 0),
                                    "autoPublish" to model.autoPublish,
                                    "hasBaseLoRA" to (model.lora != null),
                                    "hasBaseControl" to (model.controlNets != null),
                                    "hasBaseHires" to (model.upscale != null && model.mediaId == null),
                                    "hasBaseFill" to false,
                                    "size" to "${model.width}x${model.height}",
                                    "hasReroll" to false,
                                    "batchSize" to model.batchSize
                                )
                            )
                    }
                }

                // A null throwable also passes this check, so success shows the submitted notice;
                // other non-Apollo errors show their message or toString. Apollo errors are mapped
                // to display text, falling back to an empty string. An insufficient-balance code
                // when isLogin(true) is false launches the history login contract.
                if (throwable !is ApolloRuntimeException) {
                    binding.root.showSnackbar(throwable?.let { it.message ?: it.toString() } ?: getString(R.string.notice_submit_successfully), true)
                } else {
                    binding.root.showSnackbar(
                        PixAIErrorCodeHelper.errorToDisplayString(throwable, context) ?: "",
                        true
                    )
                    if (throwable.firstCode == "INSUFFICIENT_BALANCE" &&
                        LoginKits.isLogin(true).not()
                    ) {
                        loginTaskContract.launch()
                    }
                }
            }
        }

    /**
     * Does nothing when no view has focus. Focus is cleared first, then the keyboard is hidden
     * using the focused view's window token.
     */
    private fun hideSoftKeyboard() {
        activity?.currentFocus?.let {
            it.clearFocus()
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(
                    it.windowToken,
                    0
                )
        }
    }

    /**
     * Re-fetches the model list, the custom models and the custom LoRAs, so lists loaded before
     * login are loaded again.
     */
    private fun updateVM() {
        useModelVM.getModel()
        useModelVM.getCustomModel()
        useLoraVM.getCustomLoras()
    }

    /**
     * Stores the task to edit in the shared inpaint view model and switches the activity's current
     * view index to 1.
     */
    private fun updateInpaintTaskCombine(taskCombine: TaskCombineMediaId) {
        editInpaintVM.setTargetEditTaskCombine(taskCombine)
        generateActivityVM.setCurrentViewIndex(1)
    }

    /**
     * Picking a note fills the form and closes the list. "Save current" opens the edit sheet for
     * vm.noteModel on the list's own child manager, so it stacks above the list; the last callback
     * passed dismisses the list.
     */
    private fun showNoteListSheet() {
        val notesListBottomSheet = NotesListBottomSheet()
        notesListBottomSheet.setupItemClick(
            { note ->
                updateByNote(note)
                notesListBottomSheet.dismiss()
            },
            NoteEditClickHandler(notesListBottomSheet)
        )
        notesListBottomSheet.setupSheetClick(
            {
                TrackerService.track("save_current_click")
                val noteModel = this@GenerateFragmentV2.vm.noteModel
                showEditNoteSheet(
                    noteModel,
                    notesListBottomSheet.childFragmentManager,
                    {},
                    {},
                    { notesListBottomSheet.dismiss() },
                )
            },
            NoteAddClickHandler(notesListBottomSheet)
        )
        notesListBottomSheet.show(childFragmentManager, "NotesListBottomSheet")
    }

    /**
     * Picking a history task fills the form and, with the default shouldRoute, opens that task's
     * detail screen.
     */
    private fun showTaskSheet() {
        val generationTasksBottomSheets = GenerationTasksBottomSheets()
        generationTasksBottomSheets.setOnItemClick {
            updateByTask(it)
            TrackerService.track("history_image_click")
        }
        generationTasksBottomSheets.show(childFragmentManager, "GenerationTasksBottomSheets")
    }

    /**
     * Returns null when the model or the list is missing, and callers treat null as a match.
     * Otherwise it returns true if any LoRA's SDXL type differs from the model's. An empty list
     * gives false. A null entry has no type, so it mismatches an SDXL model. Example: an SDXL
     * model with [SDXL_LORA, a non-SDXL LoRA] gives true because of the second entry.
     */
    private fun hasNonMatchLora(
        model: ModelConfigItemModel?,
        lora: List<LoraConfigItemModel?>?
    ): Boolean? {
        return if (model == null || lora == null) {
            null
        } else {
            lora.any {
                // an SDXL lora only fits an SDXL model and the other way round
                val isLora = it?.type == GenerationModelType.SDXL_LORA
                val sdXL = model.isSDXL
                isLora != sdXL
            }
        }
    }
}
