package art.pixai.pixai.kits.captureable.controller

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Takes pictures of the composable that carries [capturable] with this controller.
 */
class CaptureController internal constructor(internal val graphicsLayer: GraphicsLayer) {

    internal class Request(val result: CompletableDeferred<ImageBitmap>, val bitmapConfig: Bitmap.Config)

    // Requests wait here until the capturable content takes them, however many and however early.
    internal val requests = Channel<Request>(Channel.UNLIMITED)

    /** The content as last drawn, in [bitmapConfig]; completes once the content is on screen. */
    fun captureAsync(bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888): Deferred<ImageBitmap> {
        val result = CompletableDeferred<ImageBitmap>()
        requests.trySend(Request(result, bitmapConfig))
        return result
    }
}

@Composable
fun rememberCaptureController(): CaptureController {
    val graphicsLayer = rememberGraphicsLayer()
    return remember(graphicsLayer) { CaptureController(graphicsLayer) }
}

/** Records what this composable draws so that [controller] can capture it. */
fun Modifier.capturable(controller: CaptureController): Modifier = composed {
    LaunchedEffect(controller) {
        controller.requests.receiveAsFlow().collect { request ->
            try {
                val bitmap = controller.graphicsLayer.toImageBitmap().asAndroidBitmap()
                request.result.complete(bitmap.copy(request.bitmapConfig, false).asImageBitmap())
            } catch (e: Throwable) {
                request.result.completeExceptionally(e)
            }
        }
    }
    drawWithContent {
        controller.graphicsLayer.record { this@drawWithContent.drawContent() }
        drawLayer(controller.graphicsLayer)
    }
}
