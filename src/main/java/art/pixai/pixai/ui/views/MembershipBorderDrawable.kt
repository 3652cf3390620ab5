/*
 * Draws a rounded-rectangle outline whose stroke is a three-color linear gradient running from the
 * top-right corner of the bounds to the bottom-left corner. onBoundsChange copies the bounds and
 * builds the shader, so draw depends on bounds having been set first. The corner radius is worked
 * out on every draw, either as a share of half the shorter side or as a fixed radius.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import art.pixai.pixai.R
import art.pixai.pixai.kits.dp

import kotlin.math.min

class MembershipBorderDrawable(
    context: Context,
    private val cornerRadius: Int = 16,
    private val cornerPercent: Float? = null,
    private val strokeWidth: Int = 4
): Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        // The stroke width is given in dp units and passed through the dp extension before it goes
        // to the paint.
        it.strokeWidth = strokeWidth.dp.toFloat()
    }
    private val rect = RectF()
    private val gradientColors = intArrayOf(
        ResourcesCompat.getColor(context.resources, R.color.white, null),
        ResourcesCompat.getColor(context.resources, R.color.membershipGradientStartColor, null),
        ResourcesCompat.getColor(context.resources, R.color.membershipGradientEndColor, null)
    )

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        // The colors are spread evenly because positions is null: white at top-right, the start
        // color at the middle and the end color at bottom-left.
        val gradient = LinearGradient(
            bounds.right.toFloat(),
            bounds.top.toFloat(),
            bounds.left.toFloat(),
            bounds.bottom.toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
    }

    override fun draw(canvas: Canvas) {
        val min = min(rect.width(), rect.height())
        // A non-null cornerPercent wins over cornerRadius. For 100x60 bounds, 0.5 gives 60/2*0.5 =
        // 15 and 1.0 gives 30, a full pill end.
        val corner = cornerPercent ?.let { min / 2 * cornerPercent } ?: cornerRadius.dp.toFloat()
        canvas.drawRoundRect(rect, corner, corner, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Alpha and the color filter both go to the single paint, so they affect only the gradient
     * stroke.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The interior is never filled, so the result is always treated as translucent.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
