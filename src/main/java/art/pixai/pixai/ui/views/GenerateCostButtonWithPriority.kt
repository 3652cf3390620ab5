/*
 * Wraps a cost button with a high-priority checkbox. Cost, text, enable state and clicks pass
 * through to the inner button, and checkbox changes are reported through a callback.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import art.pixai.pixai.databinding.ViewGenerateWithHighPriorityBinding

class GenerateCostButtonWithPriority@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: ViewGenerateWithHighPriorityBinding =
        ViewGenerateWithHighPriorityBinding.inflate(LayoutInflater.from(context), this, true)

    var onHighPriorityChanged : (Boolean) -> Unit = {}

    init {
        // The lambda reads onHighPriorityChanged at each change, so a callback assigned after
        // construction still receives events.
        binding.checkboxHighPriority.setOnCheckedChangeListener { _, newState ->
            onHighPriorityChanged(newState)
        }
    }

    fun setCost(cost: Int, originPrice: Int = cost){
        binding.funcGenerate.setCost(cost, originPrice)
    }

    var text : CharSequence
        get() = binding.funcGenerate.text
        set(value) {
            binding.funcGenerate.text = value
        }

    var enable : Boolean
        get() = binding.funcGenerate.enable
        set(value) {
            binding.funcGenerate.enable = value
        }

    var highPriority: Boolean
        get() = binding.checkboxHighPriority.isChecked
        set(value) {
            binding.checkboxHighPriority.isChecked = value
        }

    /**
     * Hiding the checkbox does not reset its checked state, so highPriority keeps returning the
     * last value.
     */
    var showPriority: Boolean
        get() = binding.checkboxHighPriority.isVisible
        set(value) {
            binding.checkboxHighPriority.isVisible = value
        }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.funcGenerate.setOnClickListener(listener)
    }
}
