/*
 * A generate button that shows either a price with a struck-through original price or a free-uses
 * message, plus a loading cover. setCost stores cost and freeChance. A negative cost means
 * loading; otherwise updateViewsVisible chooses which texts show from freeChance, cost and
 * loading. overrideEnable remembers the enabled state asked for through enable, so setLoading can
 * disable the button during loading and restore it afterwards.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewTrainLoraCostButtonBinding
import art.pixai.pixai.kits.addMembershipGradient
import art.pixai.pixai.kits.toNumberDisplay

class TrainLoraCostButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        ViewTrainLoraCostButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var overrideEnable = false

    @Suppress("unused")
    val cost: Int
        get() = _cost
    private var _cost: Int = 0

    @Suppress("unused")
    val freeChance: Int
        get() = _freeChance
    private var _freeChance: Int = 0

    init {
        binding.textGenerateOriginPrice.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // This takes the button's inflated enabled state as the first requested state.
        overrideEnable = enable
    }

    /**
     * Examples: setCost(80, 100) shows 80 next to a struck-through 100 with the cost icon.
     * setCost(0) leaves both texts empty and hides the icon. setCost(50, freeChance = 3) shows
     * only the free-uses text, formatted with 3.
     */
    fun setCost(cost: Int, originPrice: Int = cost, freeChance: Int = 0) {
        _cost = cost
        _freeChance = freeChance
        // The fields are stored before this branch because updateViewsVisible reads cost and
        // freeChance through their getters.
        if (cost < 0) {
            setLoading(true)
        } else {
            setLoading(false)
            if (freeChance == 0) {
                binding.textGenerateCost.text = if (cost > 0) cost.toNumberDisplay() else ""
                // The original price shows only when it is above the cost.
                binding.textGenerateOriginPrice.text =
                    if (originPrice > cost) originPrice.toNumberDisplay() else ""
            } else {
                binding.textFreeGenerate.run {
                    this.addMembershipGradient()
                    text = context.getString(R.string.train_lora_submit_free_remaining, freeChance)
                } 
            }
            updateViewsVisible(false)
        }
    }

    fun setLoading(loading: Boolean = true) {
        // The button is enabled only if enable last asked for it and nothing is loading, so ending
        // a load brings back the earlier request.
        binding.funcGenerate.isEnabled = overrideEnable && !loading

        // draw loading cover
        binding.generateStubLoadingView.isVisible = loading

        updateViewsVisible(loading)
    }

    private fun updateViewsVisible(loading: Boolean) {
        binding.stubGenerateText.isVisible = !loading
        if (freeChance == 0) {
            binding.textGenerateCost.isVisible = !loading
            binding.textGenerateOriginPrice.isVisible = !loading
            binding.stubGenerateCostIcon.isVisible = !loading && cost > 0
            binding.textFreeGenerate.isVisible = false
        } else {
            // isInvisible keeps the cost text and icon taking up layout space, while the original
            // price is removed from layout.
            binding.textGenerateCost.isInvisible = true
            binding.textGenerateOriginPrice.isVisible = false
            binding.stubGenerateCostIcon.isInvisible = true
            // With free uses but a cost of 0, neither the price nor the free text is shown.
            binding.textFreeGenerate.isVisible = !loading && cost > 0
        }
    }

    /**
     * The listener goes to funcGenerate, so it does not fire while setLoading or enable keeps that
     * button disabled.
     */
    override fun setOnClickListener(l: OnClickListener?) = binding.funcGenerate.setOnClickListener(l)

    fun getText(): CharSequence = binding.stubGenerateText.text

    fun setText(text: CharSequence) {
        binding.stubGenerateText.text = text
    }

    var enable: Boolean
        get() = binding.funcGenerate.isEnabled
        set(value) {
            // Setting enable to true during loading enables the button at once, even while the
            // loading cover is visible.
            overrideEnable = value
            binding.funcGenerate.isEnabled = value
        }
}
