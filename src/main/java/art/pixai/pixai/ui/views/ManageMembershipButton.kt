/*
 * ConstraintLayout that inflates a membership button layout into itself and exposes the binding.
 * Click listeners set on this view are forwarded to the inner func view.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewMembershipMamnageButtonBinding

class ManageMembershipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.Widget_Material3_Button_OutlinedButton_Small_Corner
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: ViewMembershipMamnageButtonBinding

    init {
        binding = ViewMembershipMamnageButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The listener goes only to binding.func, so taps elsewhere on this container trigger nothing,
     * and a null argument clears the listener on func.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        binding.func.setOnClickListener(l)
    }
}
