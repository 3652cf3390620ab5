/*
 * A bottom sheet that gathers publish options for a task and hands them to
 * PublishViewModel.publish: title, description, tags, and the private, NSFW and hide-prompt
 * switches. RecommendTagsVM owns the tag selection. Suggested-tag clicks, typed tags and chip
 * clicks all go through updateSelect, and its selectTags flow redraws the chips and caches the
 * list for the publish click. Callers set the task with update before initViews runs, because
 * initViews uses it to request recommendations. After a successful publish, onPublish receives the
 * post id and a PublishTrack summary, then the sheet dismisses.
 */
package art.pixai.pixai.ui.publish

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.DialogPublishBinding
import art.pixai.pixai.kits.PublishTrack
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.edit.RecommendTagsVM
import art.pixai.pixai.ui.helper.createTagWithString
import art.pixai.pixai.ui.helper.getMediaIdByIndexOrMediaId
import art.pixai.pixai.ui.helper.recommendType
import com.google.android.material.chip.Chip
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublishBottomSheet : BaseFullExpandSheetDialog<DialogPublishBinding>() {

    /**
     * Latest selectTags emission, which the publish click reads. It stays null until the flow
     * emits.
     */
    private var currentTags: List<TagWithRoot>? = null

    private var task: TaskBase? = null

    /**
     * Defaults to -1. It is passed to both getMediaIdByIndexOrMediaId and publish.
     */
    private var mediaIndex: Int = -1

    private val vm: PublishViewModel by viewModels()

    private val tagsVM: RecommendTagsVM by viewModels()

    var userPreferenceScene: UserPreferenceScene = UserPreferenceScene.GEN

    override fun initBinding(inflater: LayoutInflater) = DialogPublishBinding.inflate(inflater)

    override fun initViews() {
        super.initViews()
        // When no media id resolves, no recommended tags are requested.
        task.getMediaIdByIndexOrMediaId(mediaIndex)?.let {
            tagsVM.listRecommendTag(it)
        }
        binding.suggestedTagView.onClickCallback = { select, tagWithRoot ->
            tagsVM.updateSelect(select, tagWithRoot)
            TrackerService.track(
                "add_tag",
                extras = mapOf(
                    "name" to tagWithRoot.tagBase.name,
                    "recommendType" to tagWithRoot.tagBase.recommendType,
                    "selected" to select,
                    "scene" to "publish"
                )
            )
        }
        binding.publishTag.editText?.apply {
            // Non-blank text becomes a new tag, the field is cleared and the action is consumed.
            // Blank text returns false, so the default editor action still runs.
            setOnEditorActionListener { _, _, _ ->
                text?.takeIf { it.isNotBlank() }?.toString()?.let {
                    tagsVM.updateSelect(false, it.createTagWithString())
                    setText("")
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        // selected tags are rendered as chips; clicking one toggles it off again
        lifecycleScope.launch {
            tagsVM.selectTags.collectLatest { tags ->
                currentTags = tags
                // A null emission clears currentTags but leaves the old chips on screen, because
                // removeAllViews is skipped.
                if (tags == null) return@collectLatest
                // Chips are rebuilt from scratch on each emission, so tags that were removed
                // disappear. An empty list leaves the container empty.
                binding.chooseTagContainer.removeAllViews()
                tags.forEach { root ->
                    val chip = LayoutInflater.from(context)
                        .inflate(R.layout.view_select_tag, binding.chooseTagContainer, false) as Chip
                    chip.text = root.tagBase.name
                    chip.setOnClickListener { tagsVM.updateSelect(true, root) }
                    binding.chooseTagContainer.addView(chip)
                }
            }
        }
        lifecycleScope.launch {
            tagsVM.selectTagMerge.collectLatest { tags ->
                binding.suggestedTagView.isVisible = !tags.isNullOrEmpty()
                binding.suggestedTagView.setTags(tags)
            }
        }
    }



    override fun initClicks() {
        binding.funcPublish.clickWithDebounce {
            // With no task, the view model gets an empty task id.
            vm.taskId = task?.id ?: ""
            val isPrivate = binding.switchPrivate.isChecked
            val isNSFW = binding.switchNsfw.isChecked
            val hidePrompt = binding.switchHidePrompts.isChecked

            val title = binding.publishTitle.editText?.text?.takeIf { it.isNotBlank() }?.toString()

            val desc = binding.publishDesc.editText?.text?.takeIf { it.isNotBlank() }?.toString()

            val tags = currentTags?.takeIf { it.isNotEmpty() }

            vm.publish(title, desc, tags, isNSFW, hidePrompt, isPrivate, mediaIndex) {
                // 存在字段返回true
                val meta = PublishTrack(isPrivate, isNSFW, hidePrompt, !title.isNullOrEmpty(), !tags.isNullOrEmpty(), !desc.isNullOrEmpty())
                // The post id from publish may be null, as the onPublish type allows.
                onPublish(it, meta)
                dismiss()
            }

        }
        // Tapping the sheet background dismisses the soft keyboard.
        binding.sheetContainer.setOnClickListener {
            hideSoftKeyboard()
        }
    }

    /**
     * The task and index are only stored here, so calling this after initViews does not refresh
     * the recommendations.
     */
    fun update(task: TaskBase, mediaIndex: Int = -1) {
        this.task = task
        this.mediaIndex = mediaIndex
    }

    companion object {
        const val TAG = "PublishBottomSheet"
    }

    // callback
    var onPublish: (postId: String?, meta: PublishTrack) -> Unit = { _, _ -> }

}
