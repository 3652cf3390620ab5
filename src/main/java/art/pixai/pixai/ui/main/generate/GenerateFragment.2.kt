package art.pixai.pixai.ui.main.generate

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.isSoftKeyboardShow
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraFragment
import art.pixai.pixai.ui.main.generate.model.GenerateModelFragment
import art.pixai.pixai.ui.main.generate.result.GenerateResultFragment
import com.google.android.material.snackbar.Snackbar
import io.zalvovio.lib_tracker.TrackerService
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {
    override fun initViews() {
        super.initViews()
        initReview()
        with(binding.stubAnchorSize) {
            text.setText(R.string.generation_value_size_sdxl_2)
            icon.setImageResource(R.drawable.ic_ratio_1_to_1_24)
        }

        // Dismiss the soft keyboard once the user scrolls by more than 16px
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if(abs(scrollY - oldScrollY) > 16) {
                // Only a drag the user makes hides the keyboard, so programmatic scrolls such as
                // scrollToTop leave it open.
                if(binding.root.isSoftKeyboardShow() && binding.scrollView.isUserScrolling) {
                    hideSoftKeyboard()
                }
            }
        })

        // Animates the layout changes made later in this pass.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())

        useModelVM.model.observe(this) {
            // Default params are requested only once a non-empty model list has arrived.
            if(it.isEmpty()) return@observe
            defaultParamVM.getDefaultParam()
        }

        setNgPrompts("nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry", true)
        refVM.prompts.value?.takeIf { it.isNotBlank() }?.let { setPrompts(it, true) }
        refVM.taskParams.value?.let { t ->
            val mid = t.modelId?.takeIf { it.isNotBlank() } ?: t.model
            setModel(mid)
            setSamplingSteps(t.samplingSteps, true)
            setCfgScales(t.cfgScale.toFloat(), true)
            // Methods outside the built-in list are ignored and the current choice is kept.
            if(DEFAULT_SAMPLING_METHODS.contains(t.samplingMethod)) setSamplingMethod(t.samplingMethod, true)
            t.lora?.let { l ->
                setLora(l)
            }
            t.seed?.let { s -> setSeed(s, true) }
            t.upscale?.let { s -> setResolutionSafe(s, true) }
            t.upscaleDenoisingSteps?.let { s -> setDenoisingSteps(s, true) }
            t.upscaleDenoisingStrength?.let { s -> setDenoisingStrength(s, true) }
        }

        refVM.media.value?.let { media ->
            lifecycleScope.launch {
                // Runs in the view lifecycle scope, so the delayed step is cancelled if the screen
                // goes away within the 500 ms.
                delay(500)
                setImageRef(media)
                useControlNetVM.toggleControlNetVisible(true)
            }
        }

        refVM.useLora.value?.let { l ->
            useLoraVM.addByCustom(l)
        }

        // This runs after the task params are restored, so a given model id wins over the task's
        // model.
        refVM.useModelId.value?.let { id ->
            setModel(id)
        }

        // A null user is not treated as a guest, so the banner shows whenever the email is
        // unverified and no guest account is known.
        binding.funcVerifyEmail.visibility = if(!GlobalValues.emailVerified && GlobalValues.user?.isGuest != true) View.VISIBLE else View.GONE

        vm.advancePanel.observe(this) {
            // The arrow sits at 0° while the section is expanded and at 180° while it is
            // collapsed.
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
        useControlNetVM.useControlNetList.observe(this) { list ->
            val checked = list?.filterNotNull()
            vm.updateControlNets(checked)
            // The image chooser shows only when no control net is set; a null list counts as
            // empty.
            binding.viewImageChoose.isVisible = checked.isNullOrEmpty()
        }

        vm.taskPrice.observe(this) { (total, detail) ->
            binding.funcGenerate.setCost(total, detail)
        }

        vm.promptsError.observe(this) {
            binding.paramPrompts.setError(it)
            // A non-blank error scrolls up so the prompt field is visible; null or blank just
            // clears it.
            if(!it.isNullOrBlank()) scrollToTop()
        }

        vm.setTaskPriceErrorCallback { e ->
            if(e != null) {
                Snackbar.make(binding.root, "There is some error occurred when calculating task price, please change some param and try again later", Snackbar.LENGTH_SHORT)
                    .apply {
                        with(view) {
                            // Needs the snackbar to sit in a CoordinatorLayout so it can be pinned
                            // to the top of the screen.
                            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                                gravity = Gravity.TOP
                            }
                        }
                    }
                    .show()
            }
        }

        useModelVM.useModel.observe(this) {
            if(it != null) {
                vm.updateModel(it)
                updateSDXLViewsAndParams(it.isSDXL)
                setupMoreSizePopup(it.isSDXL)
                // Per-model defaults are keyed by model id and are applied only when the model VM
                // asks for an update.
                if(useModelVM.needUpdate) defaultParamVM.defaultParam.value?.defaultMap?.let { dp ->
                    dp[it.id]?.let { d ->
                        setDefaultConfig(d, refVM.taskParams.value)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // collectLatest drops the handling of an older credit value once a newer one arrives.
            creditViewModel.amountCount.collectLatest {
                val price = vm.taskPrice.value ?: return@collectLatest
                val credit = it
                // The tip closes only when the credit is strictly greater than the second value of
                // the price pair; credit 50 against 50 keeps it shown.
                if(credit - price.second > 0) binding.funcGenerate.dismissTip()
            }
        }

        lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collect {
                updateTaskPrice(it)
            }
        }

        lifecycleScope.launch {
            binding.optionSize.sizeFlow.collectLatest {
                // A size change reprices the task with no new dynamic config.
                updateTaskPrice(null)
            }
        }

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
            // The field blocks its parents from stealing the gesture so its own text can scroll.
            // Returning false keeps normal cursor and focus handling.
            editText?.setOnTouchListener(View.OnTouchListener { v, event ->
                editText?.parent?.requestDisallowInterceptTouchEvent(true)
                false
            })
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    vm.clearPromptsEmpty()
                    setPrompts(s.toString())
                    // Generate stays disabled while the prompt is blank or only whitespace.
                    binding.funcGenerate.setEnable(!s.isBlank())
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
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    setNgPrompts(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            editText?.setOnFocusChangeListener { v, hasFocus ->
                if(!hasFocus) {
                    TrackerService.track("neg_input_blur")
                }
            }
        }

        initStepsSlider()
        initScaleSlider()
        initHires()

        with(binding.paramSeed) {
            editText?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null or empty text is passed on as the seed unchanged.
                    setSeed(s?.toString(), false)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        with(binding.generateResultView.fragment as GenerateResultFragment) {
            setClick(
                onMoreClick = {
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
                onRetryClick = {
                    showReCreateDialog()
                    TrackerService.track("base_image_re_create_click")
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
                    calcAndShowPrice(title = R.string.animated_image_animate_dialog_title, description = R.string.animated_image_animate_dialog_description, function = GenerateFunction.ANIMATE_DIFF, taskCombine = it, callback = {})
                    TrackerService.track("animate_click")
                },
                onAnimateRerollClick = {
                    calcAndShowPrice(title = R.string.animated_image_reroll_dialog_title, description = R.string.animated_image_reroll_dialog_description, function = GenerateFunction.ANIMATE_DIFF_REROLL, taskCombine = it, callback = {})
                    TrackerService.track("animate_reroll_click")
                },
                onAnimateSmoothClick = {
                    calcAndShowPrice(title = R.string.animated_image_smooth_dialog_title, description = R.string.animated_image_smooth_dialog_description, function = GenerateFunction.ANIMATE_DIFF_SMOOTH, taskCombine = it, callback = {})
                    TrackerService.track("animate_smooth_click")
                }
            )
        }

        (binding.generateModelView.fragment as GenerateModelFragment).setOnShowSnackbar {
            binding.root.showSnackbar(it, true)
        }

        with(binding.generateLoraView.fragment as GenerateLoraFragment) {
            setOnUpdateLora {
                // Trigger words from every LoRA are joined in list order, and duplicates are kept.
                val list = ArrayList<String>()
                it.forEach { l ->
                    list.addAll(l.triggerWords)
                }
                setTriggerWords(list)
            }
            setOnShowSnackbar { s ->
                binding.root.showSnackbar(s, true)
            }
        }

        defaultParamVM.defaultParam.observe(this) {
            if(it == null) return@observe
            var defaultSampling: String? = null
            // The "base" entry names the default model; that model's own entry, if any, overrides
            // it.
            it.defaultMap?.get("base")?.let { d ->
                if(d.model != null) {
                    useModelVM.setDefaultModel(d.model)
                    // A pending model is not overwritten by the server default; the default model
                    // is still recorded either way.
                    if(useModelVM.pendingModel == null) setModel(d.model)
                }
                setDefaultConfig(it.defaultMap[d.model] ?: d, refVM.taskParams.value)
                defaultSampling = (it.defaultMap[d.model] ?: d).samplingMethod
            }
            // Server methods replace the built-in list when present. The default sampling method
            // is only applied when no reference task exists, so a reused task keeps its own
            // method.
            initSamplingMethod(it.methods?.toTypedArray() ?: DEFAULT_SAMPLING_METHODS, if(refVM.taskParams.value == null) defaultSampling else null)
        }
    }

}
