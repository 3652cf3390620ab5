/*
 * Generate button that shows a price. setCost stores the cost, then shows either a loading state
 * for negative values or the cost, icon and an optional struck-through original price. The enable
 * setter records a caller override that setLoading combines with the loading state, so the inner
 * button is enabled only when it is not loading and not disabled by the caller. Clicks go to the
 * inner button rather than this layout.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import art.pixai.pixai.databinding.ViewGenerateCostButtonBinding
import art.pixai.pixai.kits.toNumberDisplay

class GenerateCostButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0 ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding : ViewGenerateCostButtonBinding = ViewGenerateCostButtonBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            binding.textGenerateOriginPrice.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

    var text : CharSequence
    get() = binding.stubGenerateText.text
    set(value) {
        binding.stubGenerateText.text = value
    }

    var enable : Boolean
      get() = binding.funcGenerate.isEnabled
        set(value) {
            binding.funcGenerate.isEnabled = value
            overrideEnable = value
        }

    /**
     * Null until enable is first set; afterwards setLoading keeps the button disabled whenever
     * this is false.
     */
    private var overrideEnable : Boolean? = null

    var cost: Int = 0
        private set

    fun setCost(cost: Int, originPrice: Int = cost){
        binding.apply {
            // Assigned before setLoading because setLoading reads cost to decide the icon's
            // visibility.
            this@GenerateCostButton.cost = cost
            if (cost < 0) {
                setLoading(true)
            } else {
                setLoading(false)
                textGenerateCost.text = if(cost > 0) cost.toNumberDisplay() else ""
                // For example, setCost(80, 100) shows 80 and a struck-through 100, while
                // setCost(80) leaves the original price blank.
                if (originPrice > cost) {
                    textGenerateOriginPrice.apply {
                        text = originPrice.toNumberDisplay()
                    }
                } else textGenerateOriginPrice.text = ""
                stubGenerateCostIcon.isVisible = cost > 0
            }
        }
    }

    private fun setLoading(loading: Boolean = true){
        // With no override, setCost(-1) disables the button and setCost(5) enables it; after
        // enable = false, both leave it disabled.
        binding.funcGenerate.isEnabled = overrideEnable?.let { !loading && it } ?: !loading
        binding.generateStubLoadingView.isVisible = loading
        binding.textGenerateCost.isVisible = !loading
        binding.textGenerateOriginPrice.isVisible = !loading
        binding.stubGenerateCostIcon.isVisible = !loading && cost > 0
        binding.stubGenerateText.isVisible = !loading
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.funcGenerate.setOnClickListener(listener)
    }

    /**
     * Closes the tip (tooltip) shown on the inner button, if any.
     */
    fun dismissTip() {
        TooltipCompat.setTooltipText(binding.funcGenerate, null)
    }
}
