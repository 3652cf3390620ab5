/*
 * Small Android UI helpers as Kotlin extensions: unit conversion, debounced clicks, snackbars,
 * keyboard hiding and detection, generated default avatars, slider step checks, and one-shot
 * layout callbacks. Most helpers stand alone. onGlobalLayoutOnce is reused by
 * addMembershipGradient so the shader is built only once the view has a real size.
 */
package art.pixai.pixai.kits

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.StaticLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import art.pixai.pixai.R
import art.pixai.pixai.ui.comp.avatarBgColorsNative
import art.pixai.pixai.ui.comp.hashId
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.UserBase
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Uses the system display density, not a context's, and truncates; with density 2.75, 10.dp is 27.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.getColor(context: Context) = ContextCompat.getColor(context, this)

fun Int.getDrawable(context: Context) = ContextCompat.getDrawable(context, this)

/**
 * Each call installs a new listener with its own timestamp, replacing any earlier click listener.
 */
fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // With 600 ms, clicks at 1000 and 1650 run but one at 1400 is dropped, since 1650 -
            // 1000 ≥ 600.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The time is stored only after a click runs, so dropped clicks do not extend the
            // window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun CoordinatorLayout.showSnackbar(text: String, top: Boolean = false) {
    val snackbar = Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
    val layoutParams = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
    (layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
        // Leaving top false keeps the snackbar's default position.
        if (top) {
            gravity = Gravity.TOP
        }
        snackbar.view.layoutParams = layoutParams
    }
    snackbar.show()
}

fun View.showSnackbar(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT).show()
}

fun View.showSnackbarTop(text: String, top: Boolean = false) {
    val snackbar = Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
    val layoutParams = snackbar.view.layoutParams
    (layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
        if (top) {
            gravity = Gravity.TOP
        }
        snackbar.view.layoutParams = layoutParams
    }
    snackbar.show()
}

fun Fragment.hideSoftKeyboard() {
    context?.let { context ->
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}

fun Activity.hideSoftKeyboard() {
    // Returns without hiding anything when no view has focus.
    val view = currentFocus
    if (view != null) {
        ContextCompat.getSystemService(this, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Returns null when the user or its id is null, so callers can fall back to another placeholder.
 */
fun UserBase?.defaultAvatar(): Drawable? {
    var drawable: GradientDrawable? = null
    this?.id?.let { id ->
        avatarBgColorsNative.also { colors ->
            // Non-negative index even when the hash is negative
            val index = hashId(id).mod(colors.size)
            // Each palette entry is a color array drawn left to right, and the same id always
            // picks the same entry.
            drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors.elementAt(index),
            )
            drawable?.shape = GradientDrawable.OVAL
        }
    }
    return drawable
}

fun Slider.validateValues(value: Float): Boolean {
    // A zero step means continuous mode, so any value passes, even one out of range.
    if (stepSize == 0.0f) return true
    return when {
        value < valueFrom || value > valueTo -> false

        else -> (value - valueFrom)
            .let { BigDecimal(it.toString()).divide(BigDecimal(stepSize.toString()), MathContext.DECIMAL64).toDouble() }
            .let {
                // Accepts values within 0.0001 of a whole number of steps.
                abs(it.roundToLong() - it) < 0.0001
            }
    }
}

fun Activity.isSoftKeyboardShow(): Boolean {
    return window.decorView.run {
        // A decor 2000 px tall with visible bottom at 1200 hides 800 px, more than 500, so the
        // keyboard counts as shown.
        height - Rect().also(::getWindowVisibleDisplayFrame).bottom > height / 4
    }
}

/**
 * Gives false when the view is not attached and no root insets exist.
 */
fun View.isSoftKeyboardShow(): Boolean = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime())
    ?: false

fun View.onGlobalLayoutOnce(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            callback()
            // Removing itself after the first call means later layout passes do not rerun the
            // callback.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun MaterialTextView.addMembershipGradient() {
    onGlobalLayoutOnce {
        // Runs after layout so width and height are real; the start color sits bottom-right and
        // fades to the end color top-left.
        paint.shader = LinearGradient(
            width.toFloat(),
            height.toFloat(),
            0f,
            0f,
            ResourcesCompat.getColor(resources, R.color.membershipGradientStartColor, null),
            ResourcesCompat.getColor(resources, R.color.membershipGradientEndColor, null),
            Shader.TileMode.CLAMP
        )
    }
}

/**
 * Returns the widest line's width truncated to Int, or 0 when there are no lines.
 */
fun StaticLayout.textWidth() = (0 until lineCount).fold(0f) { acc, i ->
    acc.coerceAtLeast(getLineWidth(i))
}.toInt()

val ViewBinding.context: Context get() = root.context

val ViewBinding.resources: Resources get() = root.resources

fun ViewBinding.getColor(@ColorRes colorRes: Int) =
    ContextCompat.getColor(context, colorRes)

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

/**
 * Masks out the other uiMode bits so only the night flag is compared.
 */
fun Context.isDark() = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
