/*
 * Empty-state view whose one action button, funcToLoraMkt, runs a caller-supplied handler through
 * a debounced click. The layout is inflated into this view and then bound to it.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewEmptyUploadLoraBinding
import art.pixai.pixai.kits.clickWithDebounce

class LoraUploadEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewEmptyUploadLoraBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_empty_upload_lora, this, true)
        // bind(this) finds the children that the inflate call above just attached, so it must run
        // after that call.
        binding = ViewEmptyUploadLoraBinding.bind(this)
    }

    /**
     * Each call replaces the previous handler on the button.
     */
    fun setOnRouteClick(click: () -> Unit) {
        binding.funcToLoraMkt.clickWithDebounce { click() }
    }
}
