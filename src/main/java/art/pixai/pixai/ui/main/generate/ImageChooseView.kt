/*
 * A compound view that shows either a choose-image button or a chosen image with its size label
 * and a strength slider. The owner sets the callbacks: tapping the choose button or the image
 * container calls onClickChoose, and the clear button calls onClickClear. onStrengthChange fires
 * only when the user releases the slider. updateImage and updateImageRef switch between the empty
 * and filled states, reading strengthVisible and sizeVisible at that moment. updateStrength moves
 * the slider from code without calling onStrengthChange.
 */
package art.pixai.pixai.ui.main.generate

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ViewImageChooseBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.getImageUriSize
import art.pixai.pixai.kits.getScaleSize
import com.bumptech.glide.Glide
import com.google.android.material.slider.Slider
import kotlin.math.max
import kotlin.math.min

class ImageChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's children become direct children of
     * this view.
     */
    private val binding = ViewImageChooseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    var onClickChoose: () -> Unit = {}
    var onClickClear: () -> Unit = {}
    var onStrengthChange: (strength: Float) -> Unit = {}
    /**
     * Read only inside updateImage and updateImageRef, so a change takes effect at the next update
     * call.
     */
    var strengthVisible = true
    var sizeVisible = true

    init {
        binding.funcChooseImage.clickWithDebounce {
            onClickChoose()
        }
        binding.chosenImageContainer.clickWithDebounce {
            onClickChoose()
        }
        binding.funcClearChoice.clickWithDebounce {
            onClickClear()
        }
        binding.sliderStrength.setTickVisible(false)
        binding.sliderStrength.valueFrom = 0.0f
        binding.sliderStrength.valueTo = 1.0f
        binding.sliderStrength.stepSize = 0.1f
        binding.sliderStrength.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {}
                // Reports once per drag, on release, so intermediate values while dragging are
                // never sent.
                override fun onStopTrackingTouch(slider: Slider) {
                    onStrengthChange.invoke(slider.value)
                }
            }
        )
        // The label follows every value change, including ones made from code, so the initial
        // value set below also fills the label.
        binding.sliderStrength.addOnChangeListener { slider, value, fromUser ->
            binding.paramStrength.text = "$value"
        }
        // 0.7 is seven 0.1 steps from valueFrom, matching the Material Slider rule that a value
        // must lie on the step grid.
        binding.sliderStrength.value = 0.7f
    }

    fun updateImage(image: Uri?) {
        if (image == null) {
            binding.funcChooseImage.visibility = View.VISIBLE
            binding.groupImage.visibility = View.GONE
            binding.groupStrength.visibility = View.GONE
            binding.groupImageSize.visibility = View.GONE
        } else {
            binding.funcChooseImage.visibility = View.GONE
            binding.groupImage.visibility = View.VISIBLE
            binding.groupStrength.isVisible = strengthVisible
            binding.groupImageSize.isVisible = sizeVisible

            Glide.with(binding.chosenImage)
                .load(image)
                .into(binding.chosenImage)
            // If the size can't be read, setSize is skipped and the label keeps its previous text.
            getImageUriSize(context, image, false)?.let { setSize(it) }
        }
    }

    fun updateImageRef(imageRef: ImageIdUrlWithSize?) {
        if (imageRef == null || !imageRef.checkNN) {
            binding.funcChooseImage.visibility = View.VISIBLE
            binding.groupImage.visibility = View.GONE
            binding.groupStrength.visibility = View.GONE
            binding.groupImageSize.visibility = View.GONE
        } else {
            binding.funcChooseImage.visibility = View.GONE
            binding.groupImage.visibility = View.VISIBLE
            binding.groupStrength.isVisible = strengthVisible
            binding.groupImageSize.isVisible = sizeVisible

            Glide.with(binding.chosenImage)
                .load(imageRef.url)
                .into(binding.chosenImage)
            // The size label comes from the reference's stored width and height, passed through
            // getScaleSize, not from the loaded image.
            setSize(getScaleSize(imageRef.width!!, imageRef.height!!, true))
        }
    }

    fun updateStrength(strength: Float) {
        // The value is clamped into the slider range, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        // It is also rounded to the nearest slider step.
        val from = binding.sliderStrength.valueFrom
        val step = binding.sliderStrength.stepSize
        val clamped = max(min(binding.sliderStrength.valueTo, strength), from)
        // For example, 0.74 gives 7.4 steps, which rounds to 7, giving 0.7.
        val snapped = from + Math.round((clamped - from) / step) * step
        // Clamped a second time so the snapped result still lies inside the slider range.
        val target =
            max(min(binding.sliderStrength.valueTo, snapped), binding.sliderStrength.valueFrom)
        // The Slider throws if a value is off its range or step grid; in that case the slider
        // keeps its old value and the label is reset to match it.
        try {
            binding.sliderStrength.value = target
            binding.paramStrength.text = "$target"
        } catch (th: Exception) {
            binding.paramStrength.text = "${binding.sliderStrength.value}"
            th.printStackTrace()
        }
    }

    private fun setSize(size: Pair<Int, Int>) {
        // The string resource receives the first value, then the second.
        binding.imageSize.text = context.getString(R.string.stub_size_combine, size.first, size.second)
    }
}
