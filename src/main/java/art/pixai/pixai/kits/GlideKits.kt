package art.pixai.pixai.kits

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Blurs the loaded image when [blur] is set (NSFW content while blurring is on). */
fun RequestBuilder<Drawable>.blurRequest(blur: Boolean): RequestBuilder<Drawable> =
    if (blur) transform(BlurTransformation()) else this

/**
 * Blurs a bitmap by shrinking it to 1/[SAMPLING] of its size and drawing it back with filtering.
 */
class BlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / SAMPLING).coerceAtLeast(1),
            (toTransform.height / SAMPLING).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val SAMPLING = 24
        const val ID = "art.pixai.pixai.kits.BlurTransformation"
    }
}
