/*
 * Shows an alert message in a layout inflated into this linear layout, with the text set either
 * from a plain string or from a string resource id.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import art.pixai.pixai.databinding.ViewAlertTextBinding

class AlertTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding: ViewAlertTextBinding =
        ViewAlertTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.textAlert.text = text
    }

    fun setText(resid: Int) {
        binding.textAlert.setText(resid)
    }
}
