/*
 * Hosts a two-page generation screen, with image generation at index 0 and generative fill at
 * index 1, and fills its view models from intent extras. The companion factories each pack one
 * kind of launch data into extras. initIntentArgs reads those extras on first launch and again in
 * onNewIntent, then hands them to GenerateRefVM or InpaintEditVM.
 * GenerateActivityVM.currentViewIndex is the shared page state: tab clicks, edit launches and the
 * GenerateAction flow write it, and a collector moves the pager to match.
 */
package art.pixai.pixai.ui.main.generate

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ActivityGenerateBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.main.generate.type.InpaintEditVM
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class GenerateActivity : BaseBindingActivity<ActivityGenerateBinding>() {

    companion object {

        private const val ARGS_REF_PROMPTS = "ARGS_REF_PROMPTS"
        private const val ARGS_REF_PARAMS = "ARGS_REF_PARAMS"
        private const val ARGS_REF_MEDIA = "ARGS_REF_MEDIA"
        private const val ARGS_ACTION = "ARGS_ACTION"
        private const val ARGS_USE_LORA = "ARGS_USE_LORA"
        private const val ARGS_USE_MODEL_ID = "ARGS_USE_MODEL_ID"
        private const val ARGS_TASK_COMBINE = "ARGS_TASK_COMBINE"
        private const val ARGS_EDIT = "ARGS_EDIT"

        /**
         * Only the enum name is stored, so a null action leaves a null string that initIntentArgs
         * passes on as a null action.
         */
        fun getIntent(context: Context, action: GenerateAction? = null): Intent {
            return Intent(context, GenerateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ARGS_ACTION to action?.name
                    )
                )
            }
        }

        fun getIntent(context: Context, useLora: LoraConfigItemModel?): Intent {
            return Intent(context, GenerateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ARGS_USE_LORA to useLora
                    )
                )
            }
        }

        /**
         * Only latestVersionId travels in the extras, not the model object, and initIntentArgs
         * reads it back as a plain string.
         */
        fun getIntent(context: Context, useModel: ModelConfigItemModel?): Intent {
            return Intent(context, GenerateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ARGS_USE_MODEL_ID to useModel?.latestVersionId
                    )
                )
            }
        }

        fun getIntent(context: Context, prompts: String, publishModel: GenerateModel?, refMedia: ImageIdUrlWithSize?): Intent {
            return Intent(context, GenerateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ARGS_REF_PROMPTS to prompts,
                        ARGS_REF_PARAMS to publishModel,
                        ARGS_REF_MEDIA to refMedia
                    )
                )
            }
        }

        /**
         * The combine is stored as a JSON string and rebuilt with Gson in initIntentArgs, while
         * edit selects the inpaint-edit path over the reference path.
         */
        fun getIntent(context: Context, combine: TaskCombineMediaId, edit: Boolean = false): Intent {
            return Intent(context, GenerateActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        ARGS_TASK_COMBINE to Gson().toJson(combine),
                        ARGS_EDIT to edit
                    )
                )
            }
        }
    }

    override fun initBinding(): ActivityGenerateBinding {
        return ActivityGenerateBinding.inflate(
            layoutInflater
        )
    }

    private val vm: GenerateRefVM by viewModels()
    internal val generateActivityVM: GenerateActivityVM by viewModels()
    private val editInpaintVM: InpaintEditVM by viewModels()

    /**
     * This covers the launching intent, and onNewIntent runs the same parsing for later intents.
     */
    override fun initArgs() {
        super.initArgs()
        initIntentArgs(intent)
    }

    /**
     * The presence of ARGS_TASK_COMBINE picks between two exclusive branches. Without it, all six
     * reference setters run, and absent extras give an empty prompt and nulls for the rest.
     */
    private fun initIntentArgs(intent: Intent?) {
        intent?.extras?.let { bundle ->
            if (bundle.containsKey(ARGS_TASK_COMBINE)) {
                val taskCombineString = bundle.getString(ARGS_TASK_COMBINE)
                val taskCombine = Gson().fromJson(taskCombineString, TaskCombineMediaId::class.java)
                val editMode = bundle.getBoolean(ARGS_EDIT, false)
                // In edit mode the combine goes to InpaintEditVM and the page index is set to 1,
                // so the fill page opens. Otherwise the combine becomes a generation reference.
                if (editMode) {
                    editInpaintVM.setTargetEditTaskCombine(taskCombine)
                    generateActivityVM.setCurrentViewIndex(1)
                } else {
                    vm.setRefCombine(taskCombine)
                }
            } else {
                vm.setPrompts(bundle.getString(ARGS_REF_PROMPTS, ""))
                vm.setTaskParams(
                    bundle.getSerializable(ARGS_REF_PARAMS) as? GenerateModel)
                vm.setMedia(bundle.getSerializable(ARGS_REF_MEDIA) as? ImageIdUrlWithSize)
                // The stored name is turned back into an enum through
                // GenerateAction.valueOfOrNull, and a missing extra skips the lookup and passes
                // null.
                vm.setAction(bundle.getString(ARGS_ACTION)?.run { GenerateAction.valueOfOrNull(this) })
                vm.setUseLora(bundle.getSerializable(ARGS_USE_LORA) as? LoraConfigItemModel)
                vm.setUseModelId(bundle.getString(ARGS_USE_MODEL_ID))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.container.adapter = GenerateTypeAdapter(this)
        // With swiping disabled, the page changes only through tab selection or currentViewIndex.
        binding.container.isUserInputEnabled = false
        // Position 0 gets the generate-image title, and every other position gets the fill title.
        TabLayoutMediator(binding.tabType, binding.container) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.generate_image)
            } else {
                getString(R.string.fill_generative_fill_title)
            }
        }.attach()

        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    // The selected position goes into the shared index before the tab is tracked
                    // as "gen" for 0 or "fill" for 1.
                    generateActivityVM.setCurrentViewIndex(position)
                    TrackerService.track(
                        "generate_panel_tab_click", extras = mapOf(
                            "tab" to when (position) {
                                0 -> "gen"
                                1 -> "fill"
                                else -> ""
                            }
                        )
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        binding.funcBack.clickWithDebounce {
            finish()
        }

        lifecycleScope.launch {
            // Only indexes 0 and 1 move the pager, and any other value leaves the current page
            // unchanged.
            generateActivityVM.currentViewIndex.collect {
                when (it) {
                    0 -> binding.container.setCurrentItem(0, true)
                    1 -> binding.container.setCurrentItem(1, true)
                }
            }
        }
        lifecycleScope.launch {
            // NORMAL routes to page 0 and INPAINT or OUTPAINT to page 1. Any other value,
            // including null, keeps the current page, and collectLatest drops routing for an
            // action that has been superseded.
            vm.action.collectLatest {
                when (it) {
                    GenerateAction.NORMAL -> generateActivityVM.setCurrentViewIndex(0)
                    GenerateAction.INPAINT, GenerateAction.OUTPAINT -> generateActivityVM.setCurrentViewIndex(1)
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * A later intent is parsed again, so extras delivered to an existing instance still reach the
     * view models and the page index.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initIntentArgs(intent)
    }
}
