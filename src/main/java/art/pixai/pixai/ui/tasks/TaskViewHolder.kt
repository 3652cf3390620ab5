/*
 * Binds one task row: image, prompt text, creation time, a status or publish button, a failure
 * note and a checkbox for multi-select. bind fills the row from a TaskBase, or clears it for a
 * null item, and ends with bindCheckBoxVisibility and bindCheckBoxSelection; the adapter also
 * calls those two alone for payload updates. Mode and selection changes reach the adapter only
 * through the two constructor callbacks.
 */
package art.pixai.pixai.ui.tasks

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemTasksBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.dp
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.toTimeDisplay
import com.bumptech.glide.Glide
import io.zalvovio.graphql.model.fragment.TaskBase

class TaskViewHolder(
    private val binding: ItemTasksBinding,
    private val updateMultiSelectMode: (Boolean) -> Unit,
    private val updateSelect: (Boolean, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val checkBox = binding.checkMark

    fun bind(
        taskBase: TaskBase?,
        publishButtonVisible: Boolean = true,
        itemClick: (TaskBase) -> Unit,
        publishClick: (TaskBase) -> Unit,
        isMultiSelectEnable: Boolean,
        isMultiSelectMode: Boolean,
        isSelected: Boolean,
    ) {
        // Margins are set on every bind: 8 dp on top and 4 dp at each side.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 8.dp
        layoutParams.leftMargin = 4.dp
        layoutParams.rightMargin = 4.dp
        binding.root.layoutParams = layoutParams

        when {
            // A null item clears the text, hides the button and drops the click listeners, so a
            // recycled row does not act on its previous task.
            taskBase == null -> {
                Glide.with(itemView)
                    .load(
                        ColorDrawable(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.color_default_bg
                            )
                        )
                    )
                    .into(binding.image)
                binding.title.text = ""
                binding.time.text = ""
                binding.funcStatus.isVisible = false
                binding.funcStatus.setOnClickListener(null)
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
            }

            else -> {
                Glide.with(itemView).load(taskBase.media.`public`()).into(binding.image)
                val title = binding.title
                title.text = taskBase.getPublishModel()?.prompts ?: ""
                title.typeface = TypefaceCompat.create(
                    title.context,
                    null,
                    500,
                    false
                )
                val time = binding.time
                time.text = taskBase.createdAt.toTimeDisplay(2)
                time.typeface = TypefaceCompat.create(
                    time.context,
                    null,
                    300,
                    false
                )

                val taskStatus = TaskStatus.fromString(taskBase.status)

                val funcStatus = binding.funcStatus
                // COMPLETED shows the publish label and is the only status that gets a click
                // action. Any other status shows its own display text and has no listener.
                funcStatus.text =
                    if (taskStatus == TaskStatus.COMPLETED) funcStatus.context.getString(R.string.publish)
                    else taskStatus.toDisplay(funcStatus.context)

                // The button shows only for a task with no artworkId, when publishing is allowed
                // and multi-select is off. For example, a completed task that has an artworkId
                // shows no button.
                funcStatus.isVisible =
                    taskBase.artworkId == null && publishButtonVisible && !isMultiSelectMode

                funcStatus.typeface = TypefaceCompat.create(
                    funcStatus.context,
                    null,
                    600,
                    false
                )

                if (taskStatus == TaskStatus.COMPLETED) {
                    funcStatus.clickWithDebounce {
                        publishClick(taskBase)
                    }
                } else {
                    funcStatus.setOnClickListener(null)
                }

                val groupExtraContent = binding.groupExtraContent
                // Shown only for FAILED tasks outside multi-select.
                groupExtraContent.isVisible = taskStatus == TaskStatus.FAILED && !isMultiSelectMode
                binding.textExtraContent.apply {
                    text = context.getString(R.string.generation_credits_refunded)
                    typeface =
                        TypefaceCompat.create(
                            context, null, 500, false
                        )
                }
                binding.imageExtraContent.setImageResource(R.drawable.ic_check)

                val generatingView = binding.generatingView
                generatingView.isVisible = !taskStatus.completed()

                // Checkbox visibility stands in for multi-select mode here. In the mode, a tap
                // toggles the checkbox, which reports through updateSelect, instead of calling
                // itemClick.
                binding.root.clickWithDebounce {
                    if (checkBox.visibility == View.VISIBLE) {
                        checkBox.performClick()
                    } else {
                        itemClick(taskBase)
                    }
                }
                // A long press starts multi-select only when it is enabled and the checkbox is
                // hidden. It switches the mode on in the adapter and then checks this row, so the
                // row becomes the first selection. Otherwise it returns false and the press is not
                // consumed.
                binding.root.setOnLongClickListener {
                    if (isMultiSelectEnable.not()) {
                        return@setOnLongClickListener false
                    }
                    if (checkBox.visibility != View.VISIBLE) {
                        updateMultiSelectMode(true)
                        checkBox.performClick()
                        return@setOnLongClickListener true
                    } else return@setOnLongClickListener false
                }

                bindCheckBoxVisibility(isMultiSelectMode)
                bindCheckBoxSelection(isSelected)
            }
        }
    }

    fun bindCheckBoxVisibility(isMultiSelectMode: Boolean) {
        checkBox.isVisible = isMultiSelectMode
        if (checkBox.isVisible.not()) {
            checkBox.isChecked = false
        }
    }

    /**
     * The listener is replaced on each call and reads bindingAdapterPosition when it fires, so a
     * toggle is reported for the row's current position.
     */
    fun bindCheckBoxSelection(isSelected: Boolean) {
        checkBox.isChecked = (isSelected)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateSelect(isChecked, bindingAdapterPosition)
        }
    }
}
