package art.pixai.pixai.ui.views

import android.text.InputType
import android.view.inputmethod.EditorInfo
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.validateValues
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.min

fun labelSliderHelper(
    slider: Slider,
    sliderValue: TextInputEditText,
    scale: Int = 1,
    sliderUpdate: (value: Float) -> Unit = {},
    initSlider: Slider.() -> Unit = {},
    initSliderValue: TextInputEditText.() -> Unit = {}
) {
    sliderValue.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Empty or unparseable text falls back to the slider's current value.
            val value = view.text.toString().toFloatOrNull() ?: slider.value
            // Clamped into valueFrom..valueTo before scaling, so out-of-range input snaps to the
            // nearer bound rather than being rejected.
            val newValue = kotlin.math.max(
                min(slider.valueTo, value),
                slider.valueFrom
            ).scale(scale)

            // If validation fails or throws, the field is reset to the slider's current value
            // instead of keeping the typed text.
            try {
                if (validateValues(slider, newValue)) {
                    slider.value = newValue
                    sliderUpdate(newValue)
                } else {
                    view.text = slider.value.toString()
                }
            } catch (e: Exception) {
                view.text = slider.value.toString()
                e.printStackTrace()
            }
            // Only the Done action is consumed; other editor actions fall through.
            true
        } else false
    }
    sliderValue.initSliderValue()
    slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(touchedSlider: Slider) {}

        // sliderUpdate fires once, when a drag ends; the text field follows every change through
        // the change listener.
        override fun onStopTrackingTouch(touchedSlider: Slider) {
            val v = touchedSlider.value.scale(scale)
            slider.value = v
            sliderUpdate(v)
        }
    })
    slider.addOnChangeListener { _, value, _ ->
        sliderValue.setText(value.scale(scale).toString())
    }
    // Runs after the listeners are attached, so a value set here also reaches the text field.
    slider.initSlider()
}

fun Slider.initSlider(
    from: Float = 0f, to: Float = 1f, initValue: Float = 0f,
    stepSize: Float = 0f, ticker: Boolean = false,
    labelFormatter: LabelFormatter? = null
) {
    // Range is set before the value, so the value is applied against the new bounds.
    valueFrom = from
    valueTo = to
    value = if (validateValues(this, initValue)) initValue
    else from
    // A non-positive stepSize leaves the slider's current step size unchanged.
    if (stepSize > 0f) this.stepSize = stepSize
    isTickVisible = ticker
    setLabelFormatter(labelFormatter)
}

fun TextInputEditText.initEditText(textEditable: Boolean) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    inputType = if (textEditable) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    else InputType.TYPE_NULL
}
