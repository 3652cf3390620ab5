/*
 * Binds the header row of a generation model detail list: the cover image with optional blur,
 * title, use count, trigger words, description, type mark, like button, and the use and edit
 * actions. bind fills every view from a GenerateModelWithLike and wires the click handlers,
 * calling updateStatus and updateLike along the way. The steps after updateStatus rely on the
 * enabled state it leaves on the use button. Use and edit clicks go to the constructor callbacks,
 * and the like callback can refuse the toggle. An accepted like changes the item object itself, so
 * a later rebind shows the new state.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ItemLoraDetailHeaderBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.model.GenerationExtraModel
import art.pixai.pixai.ui.helper.dimensionRatio
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import art.pixai.pixai.ui.views.GenerationModelMarkView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.type.GenerationModelType

class GenerationModelDetailHeaderVH(
    private val binding: ItemLoraDetailHeaderBinding,
    private val onClickUse: (GenerationModelBase) -> Unit,
    private val onLikeLoraItem: (GenerateModelWithLike) -> Boolean,
    internal val onEditClick: (GenerationModelBase) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: GenerateModelWithLike?, blurNsfw: Boolean) {
        // A null item returns before touching any view, so a recycled holder keeps whatever an
        // earlier bind showed.
        item ?: return
        val model = item.model
        val extra = GenerationExtraModel.buildFromAny(model.extra)
        // isMyWork compares the global user id with the model's author id, and it controls both
        // the edit button's visibility and its click.
        val isMyWork = GlobalValues.userId == model.authorId
        binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The aspect ratio is set from the media before the load starts, so the image view has
            // its height before Glide delivers the picture.
            dimensionRatio = model.media.dimensionRatio()
        }
        Glide.with(binding.image).load(model.media?.mediaBase?.find(false))
            .blurRequest(blurNsfw && model.needBlur()).into(binding.image)
        binding.title.apply {
            setTypeface(TypefaceCompat.create(context, null, 600, false))
            text = model.title
        }
        binding.textLoraUse.apply {
            setTypeface(TypefaceCompat.create(context, null, 600, false))
            // A missing refCount is shown as 0.
            text = model.refCount?.toNumberDisplay() ?: "0"
        }
        binding.stubTextLoraUse.setTypeface(
            TypefaceCompat.create(binding.stubTextLoraUse.context, null, 600, false)
        )
        binding.tvTriggerWordsTitle.setTypeface(
            TypefaceCompat.create(binding.tvTriggerWordsTitle.context, null, 600, false)
        )
        binding.tvTriggerWordsContent.text = extra?.triggerWords ?: ""
        // Each section is hidden when its text is null or blank. For example, triggerWords = "  "
        // hides the trigger words group, while its text view still receives the spaces.
        binding.groupTriggerWords.visibility =
            if (extra?.triggerWords.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvDescriptionTitle.setTypeface(
            TypefaceCompat.create(binding.tvDescriptionTitle.context, null, 600, false)
        )
        binding.tvDescriptionContent.text = extra?.description ?: ""
        binding.groupDescription.visibility =
            if (extra?.description.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvStubArtworkMadeBy.setTypeface(
            TypefaceCompat.create(binding.tvStubArtworkMadeBy.context, null, 600, false)
        )
        binding.tvStubArtworkMadeBy.setText(
            when (model.type) {
                GenerationModelType.SD_V1_MODEL -> R.string.model_artwork_by_model
                else -> R.string.model_artwork_by_lora
            }
        )
        binding.stubTypeMark.setType(model.type)
        updateLike(item.like, item.likeCount, binding.likeBtn)
        // updateStatus on the next line sets this visibility again and hides the button whenever
        // training is unfinished.
        binding.funcEdit.visibility = if (isMyWork) View.VISIBLE else View.GONE
        updateStatus(model, isMyWork)
        binding.funcUse.apply {
            setTypeface(TypefaceCompat.create(context, null, 600, false))
            // This text replaces the one updateStatus just set, and both pick the string by the
            // same rule.
            setText(
                when (model.type) {
                    GenerationModelType.SD_V1_MODEL -> R.string.model_use_this_model
                    else -> R.string.model_use_this_lora
                }
            )
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        context.resources, when (model.type) {
                            // Base models use modelColor, the three LoRA types use loraColor, and
                            // any other type falls back to the default background.
                            GenerationModelType.SD_V1_MODEL, GenerationModelType.SDXL_MODEL -> R.color.modelColor
                            GenerationModelType.LORA, GenerationModelType.USER_LORA,
                            GenerationModelType.SDXL_LORA -> R.color.loraColor
                            else -> R.color.color_default_bg_no_alpha
                        }, null
                    )
                )
            )
            // This relies on updateStatus having run first. A model still training arrives here
            // disabled and stays disabled. A completed model stays enabled only if its type is one
            // of these five.
            isEnabled = isEnabled &&
                model.type in listOf(
                    GenerationModelType.SD_V1_MODEL,
                    GenerationModelType.LORA,
                    GenerationModelType.USER_LORA,
                    GenerationModelType.SDXL_MODEL,
                    GenerationModelType.SDXL_LORA,
                )
            clickWithDebounce { onClickUse(model) }
        }
        binding.likeBtn.clickWithDebounce {
            // If the callback returns false, the like state and the button are left unchanged.
            if (!onLikeLoraItem(item)) return@clickWithDebounce
            item.like = !item.like
            // For example, like false with count 5 becomes like true with count 6, and a second
            // accepted tap returns it to 5.
            item.likeCount = item.likeCount + (if (!item.like) -1 else 1)
            updateLike(item.like, item.likeCount, binding.likeBtn)
        }
        binding.funcEdit.clickWithDebounce {
            // isMyWork is the value captured when this bind ran.
            if (isMyWork) {
                onEditClick(model)
            }
        }
    }

    // A model whose training task has not completed can be neither used nor edited
    private fun updateStatus(modelBase: GenerationModelBase, isMyWork: Boolean) {
        val trainingTaskBase = modelBase.trainingTask?.trainingTaskBase
        // A model with no training task is treated the same as one whose training has completed.
        if (trainingTaskBase == null || trainingTaskBase.statusEnum == TrainingTaskStatus.Completed) {
            binding.funcUse
                .apply {
                    isEnabled = true
                    // Enabled state and alpha are restored here because a recycled holder may
                    // still carry the dimmed state from an earlier model.
                    alpha = 1f
                    setText(
                        when (modelBase.type) {
                            GenerationModelType.SD_V1_MODEL -> R.string.model_use_this_model
                            else -> R.string.model_use_this_lora
                        }
                    )
                }
            binding.funcEdit.visibility = if (isMyWork) View.VISIBLE else View.GONE
        } else {
            binding.funcUse
                .apply {
                    isEnabled = false
                    alpha = 0.5f
                }
            binding.funcEdit.visibility = View.GONE
        }
    }

    private fun updateLike(like: Boolean, likeCount: Int, likeView: MaterialButton) {
        likeView.apply {
            // A liked state tints the icon with alert_color, and an unliked state uses
            // normal_icon_tint_color. The count is shown as the raw integer, unlike the formatted
            // use count.
            iconTint = ColorStateList.valueOf(
                context.resources.getColor(
                    when (like) {
                        true -> R.color.alert_color
                        false -> R.color.normal_icon_tint_color
                    }
                )
            )
            text = likeCount.toString()
        }
    }
}
