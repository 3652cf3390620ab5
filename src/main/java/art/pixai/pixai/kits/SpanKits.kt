/*
 * Span helpers: one copies styled text with its bold spans replaced by a custom text appearance,
 * and the other builds an image span from a tinted drawable resource.
 */
package art.pixai.pixai.kits

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import art.pixai.pixai.R

fun Spanned.toCustomBold(context: Context?): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    // Spans are changed on the copy, so the receiver stays unchanged; only plain BOLD StyleSpans
    // are swapped, while italic and bold-italic ones stay.
    spannable.getSpans(0, spannable.length, StyleSpan::class.java).forEach { span ->
        if (span.style == Typeface.BOLD) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(TextAppearanceSpan(context, R.style.CustomBoldTextStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}

@Throws(Exception::class)
fun getTintedImageSpan(context: Context, resId: Int, tintColor: Int): ImageSpan {
    val drawable = ContextCompat.getDrawable(context, resId)
    // mutate() gives the drawable its own state, so the tint does not reach other drawables loaded
    // from the same resource.
    drawable?.mutate()?.apply {
        setTint(ContextCompat.getColor(context, tintColor))
    }

    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return when (drawable) {
        // A missing drawable is reported by throwing instead of returning null.
        null -> throw Exception("Could not create ImageSpan")
        else -> ImageSpan(drawable)
    }
}
