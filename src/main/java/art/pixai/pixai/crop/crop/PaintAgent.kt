/*
 * Builds black-and-white crop masks and rescales them. paint compares the crop rectangle with the
 * rectangle the image occupies, which must share one coordinate space. If the drawn area fully
 * contains the crop, it returns an image-sized bitmap that is black except for a white crop
 * rectangle. Otherwise it returns a crop-sized white bitmap with the drawn area, shrunk by 10
 * pixels per side, filled black. resize then scales a result to a required pixel size.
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

//Extension function that gives an indication if the original Rect instance contains the passed Rect instance
fun Rect.contains(rect: Rect) =
    left <= rect.left && top <= rect.top && right >= rect.right && bottom >= rect.bottom

class PaintAgent {

    fun paint(imageBitmap: ImageBitmap, cropRect: Rect, drawRect: Rect): ImageBitmap {
        return if (drawRect.contains(cropRect)) {
            // RGB_565 has no alpha channel, and the first full-size black fill overwrites every
            // pixel.
            val bitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap.asImageBitmap())
            val paint = Paint()
            paint.color = Color.Black
            canvas.drawRect(
                left = 0f,
                top = 0f,
                right = imageBitmap.width.toFloat(),
                bottom = imageBitmap.height.toFloat(),
                paint = paint
            )
            paint.color = Color.White
            canvas.drawRect(rect = cropRect, paint = paint)
            bitmap.asImageBitmap()
        } else {
            val paint = Paint()
            paint.color = Color.White
            paint.style = PaintingStyle.Fill
            // Bitmap.createBitmap throws if the crop width or height truncates to zero.
            val bitmap = Bitmap.createBitmap(cropRect.width.toInt(), cropRect.height.toInt(), Bitmap.Config.ARGB_8888)
                .asImageBitmap()
            val canvas = Canvas(bitmap)
            // Shifting by the crop's top-left puts the crop at the origin, e.g. crop
            // (50,20,250,220) becomes (0,0,200,200), while drawn (100,0,300,400) becomes
            // (50,-20,250,380), then deflates to (60,-10,240,370).
            val rect = cropRect.translate(-cropRect.left, -cropRect.top)
            val innerRect = drawRect
                .translate(-cropRect.left, -cropRect.top)
                .deflate(10f)

            canvas.drawRect(rect = rect, paint = paint)
            paint.color = Color.Black
            canvas.drawRect(rect = innerRect, paint = paint)

            bitmap
        }
    }

    fun resize(
        croppedImageBitmap: ImageBitmap,
        requiredWidth: Int,
        requiredHeight: Int
    ): ImageBitmap {
        // With filter set to true the pixels are smoothed while scaling, and Android may return
        // the same bitmap when the size already matches.
        val bitmap =
            Bitmap.createScaledBitmap(
                croppedImageBitmap.asAndroidBitmap(),
                requiredWidth,
                requiredHeight,
                true
            )
                .asImageBitmap()

        return bitmap
    }
}
