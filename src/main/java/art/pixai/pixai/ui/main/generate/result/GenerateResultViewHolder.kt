/*
 * Binds one generation result row. It loads the media image with Glide, sizes it to the media's
 * aspect ratio, and shows the task status as text, plus an icon for cancelled or failed tasks. It
 * then sets which action buttons are visible from three facts: whether this is the only item and
 * it is completed, whether the task is animate-diff, and whether the model is not SDXL. Every
 * button passes the same item to its callback through a debounced click, and the row itself reacts
 * only when there are several items.
 */
package art.pixai.pixai.ui.main.generate.result

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemGenerateResultBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.getMaxScale
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.dimensionRatio
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.isAnimateDiff
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.helper.isSmooth
import com.bumptech.glide.Glide

class GenerateResultViewHolder(private val binding: ItemGenerateResultBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: TaskCombineMediaId?,
        itemCount: Int,
        modelNotSDXL: Boolean,
        onItemClick: (item: TaskCombineMediaId) -> Unit,
        onVariationClick: (item: TaskCombineMediaId) -> Unit,
        onUpscaleClick: (item: TaskCombineMediaId) -> Unit,
        onDownloadClick: (item: TaskCombineMediaId) -> Unit,
        onEditClick: (item: TaskCombineMediaId) -> Unit,
        onPublishClick: (item: TaskCombineMediaId) -> Unit,
        onAnimateClick: (item: TaskCombineMediaId) -> Unit = {},
        onRerollClick: (item: TaskCombineMediaId) -> Unit = {},
        onSmoothClick: (item: TaskCombineMediaId) -> Unit = {}
    ) {
        // When item or its taskBase is null nothing is bound, so the views keep the values set by
        // their previous bind.
        item?.taskBase?.let { taskBase ->
            val mediaBase = item.mediaBase
            Glide.with(binding.image)
                .load(mediaBase?.find(false))
                .into(binding.image)
            binding.image.let {
                // The cast requires the image's parent to be a ConstraintLayout, and the params
                // are assigned back so the new ratio is laid out.
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = item.mediaBase.dimensionRatio()
                it.layoutParams = params
            }
            val status = TaskStatus.fromString(taskBase.status)
            binding.funcStatus.let {
                it.text = status.toDisplay(it.context)
                // The status label is shown for every status except COMPLETED, so a finished row
                // shows only the image.
                it.isVisible = status != TaskStatus.COMPLETED
            }

            // Cancelled and failed tasks show a status icon instead of the image
            binding.iconStatus.let {
                val resourceId = when (status) {
                    TaskStatus.CANCELLED -> R.drawable.ic_baseline_hourglass_disabled_24
                    TaskStatus.FAILED -> R.drawable.ic_baseline_close_24
                    else -> null
                }
                it.isVisible = resourceId != null
                resourceId?.let {
                    binding.iconStatus.setImageResource(resourceId)
                }
            }

            binding.generatingView.isVisible = status.completed().not()
            // Single-image actions need exactly one item; with itemCount 4 and all tasks
            // completed, every action button stays hidden.
            val singleCompletedImage =
                itemCount == 1 && status == TaskStatus.COMPLETED

            val isAnimate = taskBase.isAnimateDiff()

            // Edit, variation and upscale apply only to still images, so animate-diff results are
            // excluded here.
            val isImageVariantAvailable = singleCompletedImage && isAnimate.not()

            binding.funcEdit.let {
                it.isVisible = isImageVariantAvailable && modelNotSDXL
                ViewCompat.setTooltipText(it, it.context.getString(R.string.func_edit))
                it.clickWithDebounce {
                    onEditClick(item)
                }
            }

            binding.funcVariant.let {
                it.isVisible = isImageVariantAvailable
                ViewCompat.setTooltipText(
                    it,
                    it.context.getString(R.string.generation_image_operation_variation)
                )
                it.clickWithDebounce {
                    onVariationClick(item)
                }
            }

            binding.funcUpscale.let {
                // A null scale falls back to 1f, which hides upscale because it needs a scale
                // strictly above 1.
                val scale = getMaxScale(mediaBase?.width, mediaBase?.height) ?: 1f
                it.isVisible = isImageVariantAvailable && scale > 1
                ViewCompat.setTooltipText(
                    it,
                    it.context.getString(R.string.generation_image_operation_scale)
                )
                it.clickWithDebounce {
                    onUpscaleClick(item)
                }
            }

            binding.funcDownload.let {
                it.isVisible = singleCompletedImage
                ViewCompat.setTooltipText(
                    it,
                    it.context.getString(R.string.generation_image_operation_download_image)
                )
                it.clickWithDebounce {
                    onDownloadClick(item)
                }
            }

            binding.funcPublish.let {
                // Publish is hidden once the task reports this media id as published, or when
                // overrideLocalPublish is true; a null override counts as not published.
                it.isVisible =
                    singleCompletedImage &&
                        taskBase.isPublish(
                            mediaBase?.id
                        ).not() && item.overrideLocalPublish != true
                it.clickWithDebounce {
                    onPublishClick(item)
                }
            }

            binding.funcAnimate.let {
                // Animate is offered only for a completed still image on a non-SDXL model, the
                // opposite case from smooth and reroll below.
                it.isVisible = singleCompletedImage && isAnimate.not() && modelNotSDXL
                it.clickWithDebounce {
                    onAnimateClick(item)
                }
            }

            binding.funcSmooth.let {
                // Smooth disappears once the task already reports isSmooth, so it cannot be
                // applied twice from this row.
                it.isVisible =
                    singleCompletedImage && isAnimate && taskBase.isSmooth().not() && modelNotSDXL
                it.clickWithDebounce {
                    onSmoothClick(item)
                }
            }

            binding.funcReroll.let {
                it.isVisible = singleCompletedImage && isAnimate && modelNotSDXL
                it.clickWithDebounce {
                    onRerollClick(item)
                }
            }

            // The listener is set on every bind but calls onItemClick only when the result has
            // more than one item; a single result is handled through the buttons above.
            itemView.clickWithDebounce {
                if (itemCount > 1) onItemClick(item)
            }
        }
    }
}
