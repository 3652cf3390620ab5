/*
 * Turns views into bitmaps and saves images to the shared MediaStore Pictures collection.
 * captureView either copies window pixels with PixelCopy (API 26+) or draws the view into a
 * canvas, and passes the bitmap to a callback. captureBitmapCompose hosts composable content in an
 * off-screen ComposeView and returns a lambda that snapshots it. saveBitmap and saveFile each
 * insert a MediaStore row, write into its output stream and return the new Uri or null.
 */
package art.pixai.pixai.kits

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import java.io.File
import java.io.OutputStream

// Copies the area of the window covered by the view into a bitmap
fun captureView(view: View, window: Window, bitmapCallback: (Bitmap) -> Unit) {
    val screenBitmap: Bitmap

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The bitmap matches the view's size, so the view must already be laid out, because
        // createBitmap throws when width or height is zero.
        screenBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val locationOfView = IntArray(2)
        view.getLocationInWindow(locationOfView)

        // The callback runs only when the copy succeeds, so on a failed copy the caller hears
        // nothing.
        val success: (Int) -> Unit = { copyResult: Int ->
            if (copyResult == PixelCopy.SUCCESS) {
                bitmapCallback(screenBitmap)
            }
        }
        // The source rectangle is in window coordinates. For example, a 200×100 view at (10, 50)
        // gives Rect(10, 50, 210, 150). The result is posted to the main thread.
        PixelCopy.request(
            window,
            Rect(locationOfView[0], locationOfView[1], locationOfView[0] + view.width, locationOfView[1] + view.height),
            screenBitmap, success, Handler(Looper.getMainLooper())
        )
    } else {
        screenBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(screenBitmap)
        view.draw(canvas)
        // Detaches the bitmap from the canvas before it is handed on. In this branch the callback
        // runs synchronously.
        canvas.setBitmap(null)
        bitmapCallback(screenBitmap)
    }
}

// Renders the content into an off-screen ComposeView and returns a function that snapshots it
@Composable
fun captureBitmapCompose(content: @Composable () -> Unit) : () -> Bitmap {
    val context: Context = LocalContext.current
    // remember keeps one ComposeView across recompositions, so the returned lambda always
    // snapshots the view that hosts the content.
    val view = remember { ComposeView(context) }
    var ready by remember { mutableStateOf(false) }

    LaunchedEffect(ready) {
        if (ready) {
            captureBitmap(view)
        }
    }

    AndroidView(
        factory = {
            view.apply {
                setContent {
                    content()
                    // Setting ready inside the content's composition restarts the LaunchedEffect
                    // keyed on it, once the content has composed.
                    ready = true
                }
            }
        },
        modifier = Modifier.wrapContentSize(unbounded = true)
    )

    // drawToBitmap needs the view to be laid out, so the returned lambda should be called only
    // after layout.
    return {captureBitmap(view)}
}

private fun captureBitmap(view: ComposeView): Bitmap {
    val bitmap = view.drawToBitmap()
    return bitmap
}

fun saveBitmap(
    context: Context, bitmap: Bitmap?, filename: String
): Uri? {
    // A null bitmap returns null without creating any MediaStore row.
    if (bitmap == null) return null
    var fos: OutputStream?
    val imageUri: Uri?
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    }
    // RELATIVE_PATH is only set from API 29, which places the image under Pictures.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentValues.apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }

    val resolver = context.contentResolver
    // If insert returns null, fos stays null, nothing is written and null is returned.
    imageUri =
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).also {
            fos = it?.let {
                resolver.openOutputStream(it)
            }
        }
    fos?.let { output ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
    }
    fos?.close()
    return imageUri
}

fun saveFile(
    context: Context, file: File?, filename: String
): Uri? {
    if (file == null) return null
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentValues.apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }

    val resolver = context.contentResolver
    val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    // If opening or copying throws, the inserted row is deleted and null is returned.
    return runCatching {
        imageUri?.let { resolver.openOutputStream(it) }?.use { output ->
            file.inputStream().use { input ->
                input.copyTo(output)
            }
        }
        imageUri
    }.onFailure { imageUri?.let { resolver.delete(it, null, null) } }.getOrNull()
}
