/*
 * Holds width and height text fields for a custom image size and keeps them normalized. Pressing
 * the editor action or leaving a field parses its text and passes it to the matching setter. That
 * setter rounds odd values up to even, applies ensureRange with the current limits, writes the
 * result back into the field and publishes the width/height pair on sizeFlow. Constructor values,
 * or 512 by 768 when they are absent, are applied the same way during init.
 */
package art.pixai.pixai.ui.main.generate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import art.pixai.pixai.databinding.DialogCustomSizeBinding
import art.pixai.pixai.kits.ensureRange

import kotlinx.coroutines.flow.MutableStateFlow

class CustomSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    pendingWidth: Int? = null,
    pendingHeight: Int? = null
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding = DialogCustomSizeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var inputWidth: Int = DEFAULT_WIDTH
    private var inputHeight: Int = DEFAULT_HEIGHT

    /**
     * The getter ignores the backing field and reports the width field's enabled state, while the
     * setter toggles both fields together.
     */
    var inputEnable: Boolean = true
        get() {
            return binding.inputWidth.isEnabled
        }
        set(value) {
            field = value
            binding.inputWidth.isEnabled = field
            binding.inputHeight.isEnabled = field
        }
    var upperLimit: Int = 1024
        private set
    var lowerLimit: Int = 256
        private set
    /**
     * Must be declared after binding because its first pair is read from the field text, which
     * falls back to 512 by 768 when blank or non-numeric.
     */
    val sizeFlow: MutableStateFlow<Pair<Int, Int>> =
        MutableStateFlow(getInputWidth() to getInputHeight())

    init {
        binding.inputWidth.let { iw ->
            iw.setOnEditorActionListener { v, _, _ ->
                val width = v.text.toString().toIntOrNull()
                // Returning true consumes the action only when the text parsed as an integer;
                // otherwise the default handling runs.
                return@setOnEditorActionListener if (width != null) {
                    setInputWidth(width)
                    true
                } else {
                    false
                }
            }
            iw.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val width = iw.text.toString().toIntOrNull()
                    if (width != null) {
                        setInputWidth(width)
                    }
                }
            }
        }

        binding.inputHeight.let { ih ->
            ih.setOnEditorActionListener { v, _, _ ->
                val width = v.text.toString().toIntOrNull()
                return@setOnEditorActionListener if (width != null) {
                    setInputHeight(width)
                    true
                } else {
                    false
                }
            }
            ih.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val width = ih.text.toString().toIntOrNull()
                    if (width != null) {
                        setInputHeight(width)
                    }
                }
            }
        }
        // Width is set before height, so the first emission pairs the new width with whatever the
        // height field holds at that moment.
        setInputWidth(pendingWidth ?: DEFAULT_WIDTH)
        setInputHeight(pendingHeight ?: DEFAULT_HEIGHT)
    }

    private fun getInputWidth(): Int {
       return binding.inputWidth.text.toString().toIntOrNull() ?: DEFAULT_WIDTH
    }

    private fun setInputWidth(width: Int) {
        var w = width
        // Odd input is bumped up before the limits apply, so 513 becomes 514.
        if (width % 2 != 0) {
            w++
        }
        w = w.ensureRange(lowerLimit, upperLimit)
        binding.inputWidth.setText(w.toString())
        sizeFlow.value = w to getInputHeight()
        inputWidth = w
    }

    private fun getInputHeight(): Int {
        return binding.inputHeight.text.toString().toIntOrNull() ?: DEFAULT_HEIGHT
    }

    private fun setInputHeight(height: Int) {
        var h = height
        if (height % 2 != 0) {
            h++
        }
        h = h.ensureRange(lowerLimit, upperLimit)
        binding.inputHeight.setText(h.toString())
        // The other dimension is read back from its field rather than from inputWidth, so sizeFlow
        // mirrors the visible text.
        sizeFlow.value = getInputWidth() to h
        inputHeight = h
    }

    fun setSize(width: Int, height: Int) {
        setInputWidth(width)
        setInputHeight(height)
    }

    /**
     * Only changes the bounds used by later setter calls; the values already shown are not checked
     * again.
     */
    fun setLimit(
        lowerLimit: Int = LOWER_LIMIT,
        upperLimit: Int = UPPER_LIMIT
    ) {
        this.lowerLimit = lowerLimit
        this.upperLimit = upperLimit
    }

    companion object {
        const val UPPER_LIMIT = 1024
        const val LOWER_LIMIT = 256
        const val DEFAULT_WIDTH = 512
        const val DEFAULT_HEIGHT = 768
    }
}
