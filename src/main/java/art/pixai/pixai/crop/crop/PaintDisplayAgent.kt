/*
 * Produces a visible crop preview rather than a mask. When the drawn image rectangle contains the
 * crop rectangle, paint copies the image into a mutable ARGB_8888 bitmap and fills the crop
 * rectangle with the theme background colour. Otherwise it creates a crop-sized white bitmap and
 * draws the image at its offset inside it. resize scales either result to the requested pixel
 * size.
 */
package art.pixai.pixai.crop.crop

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import art.pixai.pixai.crop.ui.theme.defaultBackgroundColor

class PaintDisplayAgent {

    //Function that will paint the cropped area
    fun paint(imageBitmap: ImageBitmap, cropRect: Rect, drawRect: Rect): ImageBitmap {
        val bitmap: ImageBitmap
        return if (drawRect.contains(cropRect)) {
            val paint = Paint()
            paint.color = defaultBackgroundColor
            paint.style = PaintingStyle.Fill
            // The mutable copy gives the Canvas a bitmap it can draw into and leaves the caller's
            // image unchanged.
            bitmap = imageBitmap.asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, true)
                .asImageBitmap()
            val canvas = Canvas(bitmap)
            // cropRect is used unshifted, so it is read as pixel coordinates of the image itself.
            canvas.drawRect(left = cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, paint)
            bitmap
        } else {
            val paint = Paint()
            paint.color = Color.White
            paint.style = PaintingStyle.Fill
            bitmap = Bitmap.createBitmap(cropRect.width.toInt(), cropRect.height.toInt(), Bitmap.Config.ARGB_8888)
                .asImageBitmap()
            val canvas = Canvas(bitmap)

            val rect = cropRect.translate(-cropRect.left, -cropRect.top)
            val innerRect = drawRect
                .translate(-cropRect.left, -cropRect.top)

            canvas.drawRect(rect = rect, paint = paint)
            // The image is placed at the drawn rect's top-left relative to the crop, e.g. crop
            // left 50, top 20 and drawn left 100, top 0 give (50,-20), so any part outside the
            // crop-sized bitmap is clipped.
            canvas.drawImage(imageBitmap, innerRect.topLeft, paint)
            bitmap
        }
    }

     //Function to resize the cropped ImageBitmap instance
    fun resize(
        croppedImageBitmap: ImageBitmap,
        requiredWidth: Int,
        requiredHeight: Int
    ): ImageBitmap {
        // Filtering smooths scaled pixels, and a result already at the required size may come back
        // as the same bitmap.
        return Bitmap.createScaledBitmap(
            croppedImageBitmap.asAndroidBitmap(),
            requiredWidth,
            requiredHeight,
            true
        ).asImageBitmap()
    }
}
