/*
 * Wraps an inflated root view and exposes its text, checked state, stroke color and click handling
 * as plain properties. Setting isChecked also switches the stroke width and icon: a thicker stroke
 * with a remove icon when checked, a thinner stroke with an add icon when not.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewSuggestedTagBinding
import art.pixai.pixai.kits.dp

class SuggestedTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = ViewSuggestedTagBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter reads the view, so the backing field only mirrors what was last set.
     */
    var text: String = ""
        get() = binding.root.text.toString()
        set(value) {
            binding.root.text = value
            field = value
        }

    /**
     * There is no custom getter, so this returns the last value set, false by default. The
     * constructor never applies that default to the view.
     */
    var isChecked: Boolean = false
        set(value) {
            binding.root.isChecked = value
            if (value) {
                binding.root.strokeWidth = 2.dp
                binding.root.setIconResource(R.drawable.round_remove_24)
            } else {
                binding.root.strokeWidth = 1.dp
                binding.root.setIconResource(R.drawable.round_add_24)
            }
            field = value
        }

    /**
     * The getter returns the view's own stroke color. The setter pushes one color to the stroke,
     * the icon tint and the text.
     */
    var strokeColor: ColorStateList = ColorStateList.valueOf(0xffffffff.toInt())
        get() = binding.root.strokeColor
        set(value) {
            binding.root.strokeColor = value
            binding.root.iconTint = value
            binding.root.setTextColor(value)
            field = value
        }

    /**
     * Clicks are handled by the root view, so the listener is attached there and not to this
     * frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener(l)
    }

    /**
     * The root's listener runs first. The returned value comes from the frame's own performClick,
     * not the root's.
     */
    override fun performClick(): Boolean {
        binding.root.performClick()
        return super.performClick()
    }
}
