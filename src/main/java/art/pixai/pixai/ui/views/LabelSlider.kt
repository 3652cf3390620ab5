/*
 * Builds a label above a row holding a Material Slider and a numeric text field that mirror each
 * other, plus helpers that wire the same behaviour onto existing views. Pressing Done parses the
 * typed number, clamps it to the slider's range, and passes it through scale. The result is
 * applied if validateValues accepts it; otherwise the slider's current value is written back as
 * text. Each slider change rewrites the text field, while the update listener is called on touch
 * release and from setValue.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.LinearLayoutCompat
import art.pixai.pixai.R
import art.pixai.pixai.kits.dp
import art.pixai.pixai.kits.scale
import art.pixai.pixai.kits.validateValues
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.lib_tracker.TrackerService
import kotlin.math.max
import kotlin.math.min

/**
 * The child views are created in code rather than inflated. The label sits above a horizontal row
 * holding the slider and the text field.
 */
class LabelSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val label: MaterialTextView
    private val slider: Slider
    private val sliderValue: TextInputEditText
    private val sliderContainer: LinearLayoutCompat
    /**
     * A no-op until setSliderUpdateListener is called, so earlier updates report to nothing.
     */
    private var sliderUpdate: (Float) -> Unit = {}
    /**
     * Passed to scale for typed values and for the text shown on every slider change, and changed
     * only by initSlider.
     */
    var newScale: Int = 1
        private set

    init {
        label = (MaterialTextView(context, attrs, android.R.attr.textViewStyle)).apply {
            id = LinearLayoutCompat.generateViewId()
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).also {
                it.marginStart = 16.dp
                it.marginEnd = 16.dp
            }
            textSize = 14F
        }
        slider = (Slider(context, attrs, R.attr.sliderStyle)).apply {
            id = LinearLayoutCompat.generateViewId()
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).also {
                it.weight = 1F
                it.marginStart = 4.dp
                it.marginEnd = 4.dp
            }
        }
        sliderValue = (TextInputEditText(context, attrs, R.attr.editTextStyle)).apply {
            id = LinearLayoutCompat.generateViewId()
            layoutParams = LinearLayoutCompat.LayoutParams(
                80.dp,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).also {
                it.marginEnd = 16.dp
            }
            // IME_ACTION_DONE is what lets the editor-action handler below receive the Done key.
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            maxEms = 10
            maxLines = 1
        }
        sliderContainer = (LinearLayoutCompat(context, attrs, defStyleAttr)).apply {
            id = LinearLayoutCompat.generateViewId()
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT
            )
            orientation = HORIZONTAL
            addView(slider)
            addView(sliderValue)
        }
        orientation = VERTICAL
        addView(label)
        addView(sliderContainer)
        // Only Done is consumed; returning false for other actions leaves them to default
        // handling.
        sliderValue.setOnEditorActionListener { textView, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    // For a range of 0 to 10, typing "15" gives min(10, 15) = 10, then max(10, 0)
                    // = 10. Text that does not parse, such as "abc", falls back to the current
                    // slider value.
                    textView.text.toString().toFloatOrNull().let {
                        it ?: slider.value
                    }.let { value ->
                        max(min(slider.valueTo, value), slider.valueFrom)
                    }.let { value ->
                        value.scale(newScale)
                    }.also {
                        // If validateValues rejects the value or throws, the field is reset to the
                        // slider's value so it never shows a number that was not applied.
                        try {
                            if (slider.validateValues(it)) {
                                setValue(it)
                            } else {
                                textView.setText(
                                    slider.value.toString()
                                )
                            }
                        } catch (e: Exception) {
                            textView.setText(slider.value.toString())
                            e.printStackTrace()
                        }
                    }
                    true
                }

                else -> false
            }
        }
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            // Reports the raw slider value on release, without passing it through scale.
            override fun onStopTrackingTouch(slider: Slider) {
                sliderUpdate(slider.value)
            }
        })
        // Fires on every value change, including programmatic ones from setValue and
        // setSliderValue, so the text keeps following the slider.
        slider.addOnChangeListener { _, value, _ -> // update float input
            sliderValue.setText(value.scale(newScale).toString())
        }
    }

    /**
     * The listener receives value even when validation left the slider unchanged. Exceptions go to
     * TrackerService instead of propagating.
     */
    fun setValue(value: Float) {
        try {
            if (slider.validateValues(value)) {
                slider.value = value
            }
            sliderUpdate(value)
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(
                e,
                "LabelSlider set $value error"
            )
        }
    }

    fun getValue() = slider.value

    fun getValueFrom() = slider.valueFrom

    fun getValueTo() = slider.valueTo

    fun getStepSize() = slider.stepSize

    fun isTickVisible() = slider.isTickVisible

    /**
     * Returns false only after initSlider has set TYPE_NULL.
     */
    fun getTextEditable() = sliderValue.inputType != InputType.TYPE_NULL

    fun getEnable() = slider.isEnabled

    fun setEnable(value: Boolean) {
        slider.isEnabled = value
        sliderValue.isEnabled = value
    }

    /**
     * The bounds and newScale are set before setValue, so the validation and the change listener's
     * text use them. stepSize is applied afterwards, and a value of 0 or less keeps the existing
     * step.
     */
    fun initSlider(
        valueFrom: Float = 0F,
        valueTo: Float = 1F,
        value: Float = 0F,
        stepSize: Float = 0F,
        isTickVisible: Boolean = false,
        textEditable: Boolean = true,
        newScale: Int = 1
    ) {
        slider.valueFrom = valueFrom
        slider.valueTo = valueTo
        this.newScale = newScale
        // An initial value that fails validation is replaced by valueFrom. The update listener is
        // still called.
        setValue(
            if (slider.validateValues(value)) {
                value
            } else {
                valueFrom
            }
        )
        if (stepSize > 0F) {
            slider.stepSize = stepSize
        }
        slider.isTickVisible = isTickVisible
        sliderValue.inputType = if (textEditable) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_NULL
        }
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun setLabel(textResId: Int) {
        label.setText(textResId)
    }

    /**
     * Unlike setValue, this never calls the update listener.
     */
    fun setSliderValue(value: Float) {
        if (slider.validateValues(value)) {
            slider.value = value
        }
    }

    fun validateValues(value: Float): Boolean {
        return slider.validateValues(value)
    }

    fun setSliderUpdateListener(listener: (Float) -> Unit) {
        sliderUpdate = listener
    }
}

/**
 * Gives an existing slider and text field the LabelSlider behaviour, with two differences: here
 * the release value is scaled and written back, and sliderUpdate runs only when a typed value is
 * applied. initSlider runs last, after the listeners are attached, so its value fills the text
 * field.
 */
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
            // "-3" with a range of 0 to 1 becomes max(min(1, -3), 0) = 0 before scaling.
            val value = view.text.toString().toFloatOrNull() ?: slider.value
            val newValue = kotlin.math.max(
                min(slider.valueTo, value),
                slider.valueFrom
            ).scale(scale)

            try {
                if (slider.validateValues(newValue)) {
                    slider.value = newValue
                    sliderUpdate(newValue)
                } else {
                    view.text = slider.value.toString()
                }
            } catch (e: Exception) {
                view.text = slider.value.toString()
                e.printStackTrace()
            }
            true
        } else false
    }
    sliderValue.initSliderValue()
    slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(touchedSlider: Slider) {}

        override fun onStopTrackingTouch(touchedSlider: Slider) {
            // Setting the scaled value back on the slider fires the change listener, which
            // refreshes the text.
            val v = touchedSlider.value.scale(scale)
            slider.value = v
            sliderUpdate(v)
        }
    })
    slider.addOnChangeListener { _, value, _ ->
        sliderValue.setText(value.scale(scale).toString())
    }
    slider.initSlider()
}

/**
 * The range is set before the value, so validateValues is called on the new bounds, and a rejected
 * initValue is replaced by from.
 */
fun Slider.initSlider(
    from: Float = 0f, to: Float = 1f, initValue: Float = 0f,
    stepSize: Float = 0f, ticker: Boolean = false,
    labelFormatter: LabelFormatter? = null
) {
    valueFrom = from
    valueTo = to
    value = if (this.validateValues(initValue)) initValue
    else from
    if (stepSize > 0f) this.stepSize = stepSize
    isTickVisible = ticker
    setLabelFormatter(labelFormatter)
}

fun TextInputEditText.initEditText(textEditable: Boolean) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    inputType = if (textEditable) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    else InputType.TYPE_NULL
}
