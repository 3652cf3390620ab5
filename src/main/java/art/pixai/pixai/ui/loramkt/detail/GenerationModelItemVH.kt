/*
 * A RecyclerView view holder that draws one generation model card from a GenerateModelWithLike:
 * its cover image, title, use count, type mark, like button, and a training-status overlay with a
 * publish button. Each call to bind rewrites every view and sets new click handlers, since the
 * holder is reused for different items. The like button changes the item's own like state and
 * count, so the change shows again on later binds. updateStatus picks the overlay text and whether
 * publish is visible from the model's training task status.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ItemGenrationModelInListBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.dp
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import io.zalvovio.graphql.model.fragment.GenerationModelBase

class GenerationModelItemVH(
    private val binding: ItemGenrationModelInListBinding,
    private val showPublish: Boolean,
    private val itemClick: (item: GenerateModelWithLike) -> Unit,
    private val publishClick: (item: GenerateModelWithLike) -> Unit,
    private val likeClick: (item: GenerateModelWithLike) -> Boolean,
    private val otherViewVisible: Boolean,
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int, item: GenerateModelWithLike?, blurNsfw: Boolean) {
        // A null item returns before any view is touched, so the holder keeps showing what it last
        // held.
        item ?: return
        val model = item.model
        with(itemView) {
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 8.dp
                bottomMargin = 0.dp
                // Even positions get 8dp left and 4dp right, odd positions the reverse, so two
                // neighbouring items add up to an 8dp gap; position 3 gets left 4dp and right 8dp.
                leftMargin = if (position % 2 == 0) 8.dp else 4.dp
                rightMargin = if (position % 2 == 1) 8.dp else 4.dp
            }
        }
        binding.image.apply {
            val request = Glide.with(this)
                .load(model.media?.mediaBase.find(false))
                .blurRequest(blurNsfw && model.needBlur())
                .placeholder(CircularProgressDrawable(context).also {
                    it.setStyle(CircularProgressDrawable.DEFAULT)
                    // The spinner is started here so it animates while Glide loads the image.
                    it.start()
                })
            request.into(this)
        }

        binding.loraTitle.apply {
            // Weight 600, not italic, set on every bind.
            this.typeface = TypefaceCompat.create(context, null, 600, false)
            text = model.title
        }
        binding.loraUse.apply {
            text =
                context.getString(
                    R.string.model_lora_used_times_formatter,
                    model.refCount?.toString() ?: "0"
                )
        }
        binding.stubTypeMark.setType(model.type, false)

        // The item's local like state and count are shown, so a rebind keeps earlier like clicks.
        val likeStatus = item.like
        val likeCount = item.likeCount
        updateLike(likeStatus, likeCount, binding.likeBtn)

        binding.groupOtherDisplay.visibility =
            if (otherViewVisible) View.VISIBLE else View.GONE

        updateStatus(item.model, showPublish)

        binding.root.clickWithDebounce {
            itemClick(item)
        }

        binding.likeBtn.clickWithDebounce {
            // The local state changes only when likeClick returns true. For example, a liked item
            // with 5 likes becomes unliked with 4.
            if (likeClick(item)) {
                item.like = !item.like
                item.likeCount += if (item.like) 1 else -1
                updateLike(item.like, item.likeCount, binding.likeBtn)
            }
        }

        binding.funcPublish.clickWithDebounce {
            // The author check is repeated on click, so the callback runs only for the current
            // user's own models.
            if (item.model.authorId == GlobalValues.userId)
                publishClick(item)
        }
    }

    /**
     * Tints the icon with the alert colour when liked and with the normal tint otherwise, and
     * shows the count as the button text.
     */
    private fun updateLike(like: Boolean, likeCount: Int, likeView: MaterialButton) {
        likeView.apply {
            iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (like) R.color.alert_color else R.color.normal_icon_tint_color
                )
            )
            text = likeCount.toString()
        }
    }

    private fun updateStatus(model: GenerationModelBase, showPublish: Boolean) {
        val taskStatus = model.trainingTask?.trainingTaskBase
        // With no training task, the overlay and publish button are hidden and both texts are
        // cleared, because a reused holder may still show a previous item's status.
        if (taskStatus == null) {
            binding.stubTrainingHover.isVisible = false
            binding.textTrainStatus.text = ""
            binding.textTrainProcess.text = ""
            binding.funcPublish.isVisible = false
        } else {
            when (taskStatus.statusEnum) {
                TrainingTaskStatus.Completed -> {
                    // On a completed task, the overlay and publish button appear together only if
                    // publishing is enabled for this list, the current user is the author, and the
                    // model is private.
                    val publishVisible =
                        showPublish
                                && model.authorId == GlobalValues.userId
                                && model.isPrivate
                    binding.stubTrainingHover.isVisible = publishVisible
                    binding.textTrainStatus.text = ""
                    binding.textTrainProcess.text = ""
                    binding.funcPublish.isVisible = publishVisible
                }
                else -> {
                    binding.stubTrainingHover.isVisible = true
                    // A running task without a progress value or an estimated total time is
                    // labelled with the Waiting status value. Any other status shows its raw
                    // status string.
                    binding.textTrainStatus.text = if (taskStatus.statusEnum == TrainingTaskStatus.Running && (taskStatus.extra.progress == null || taskStatus.extra.estimatedTotalTime == null))
                        TrainingTaskStatus.Waiting.value
                    else
                        taskStatus.status

                    binding.textTrainProcess.text =
                        "${taskStatus.extra.progress?.toInt() ?: 0}%"
                    binding.funcPublish.isVisible = false
                }
            }
        }
    }
}
