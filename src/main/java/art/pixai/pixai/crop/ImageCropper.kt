/*
 * Lets the user place a rectangle over an image and, on request, turns it into a mask and a
 * display image. Frame positions are kept in image pixels. One scale and origin fit the work area
 * into the box and map image pixels to screen pixels for drawing. Drags go the other way through
 * toImage, are classified by touchRegion, and are applied by moveInside or resizeCorner, which
 * keep the frame within the work area. cropRect is the one state that drags write and the crop
 * effect reads. The rendering runs on Dispatchers.Default, and fitSize shrinks the results when
 * originSize is set.
 */
package art.pixai.pixai.crop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import art.pixai.pixai.crop.crop.PaintAgent
import art.pixai.pixai.crop.crop.PaintDisplayAgent
import art.pixai.pixai.crop.settings.CropDefaults
import art.pixai.pixai.crop.settings.CropProperties
import art.pixai.pixai.crop.settings.CropStyle
import art.pixai.pixai.crop.settings.CropType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows [imageBitmap] with a movable, resizable crop frame. For inpaint the frame stays inside the
 * image and marks the region to repaint; for outpaint the work area reaches beyond the image
 * (the image takes [CropProperties.outPaintScale] of it) and the frame marks the extended canvas.
 *
 * When [crop] turns true, [cropStart] is called, then [cropResult] gets the black-and-white mask
 * (white = to paint, from [PaintAgent]) and [cropDisplayResult] the image as it will be sent
 * (from [PaintDisplayAgent]); both on the caller's (main) thread.
 */
@Composable
fun ImageCropper(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
    maskImage: ImageBitmap? = null,
    cropStyle: CropStyle = CropDefaults.style(),
    cropProperties: CropProperties,
    crop: Boolean,
    backgroundColor: Color = Color.Black,
    cropStart: () -> Unit,
    cropResult: (ImageBitmap) -> Unit,
    cropDisplayResult: (ImageBitmap) -> Unit,
) {
    // The image's bounds, with their origin at 0,0. All frame math below is done in these pixels.
    val imageRect = Rect(0f, 0f, imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
    val workRect = remember(imageBitmap, cropProperties) { workArea(imageRect, cropProperties) }
    // Keyed like workRect, so a new image or property set restarts the frame from initialCropRect
    // and drops any user drags.
    var cropRect by remember(imageBitmap, cropProperties) {
        mutableStateOf(initialCropRect(imageRect, workRect, cropProperties))
    }
    // The effect starts once per crop value; these wrappers let it call the latest lambdas without
    // restarting.
    val currentCropStart by rememberUpdatedState(cropStart)
    val currentCropResult by rememberUpdatedState(cropResult)
    val currentCropDisplayResult by rememberUpdatedState(cropDisplayResult)

    // Keyed on crop, so the work runs only when the value changes to true. If crop changes before
    // the work finishes, the running pass is cancelled and no results are delivered.
    LaunchedEffect(crop) {
        if (!crop) return@LaunchedEffect
        currentCropStart()
        // Edges are rounded to whole pixels before painting. For example, left 10.4 becomes 10 and
        // right 99.6 becomes 100.
        val rect = cropRect.let {
            Rect(
                it.left.roundToInt().toFloat(), it.top.roundToInt().toFloat(),
                it.right.roundToInt().toFloat(), it.bottom.roundToInt().toFloat()
            )
        }
        val (mask, display) = withContext(Dispatchers.Default) {
            val mask = PaintAgent().paint(imageBitmap, rect, imageRect)
            val display = PaintDisplayAgent().paint(imageBitmap, rect, imageRect)
            // fitSize only shrinks. A 2048x1024 result with originSize 1024x1024 gives 1024x512,
            // and a result already inside the bounds keeps its size.
            val size = cropProperties.originSize?.let { fitSize(display.width, display.height, it) }
            if (size == null || (size.width == display.width && size.height == display.height)) {
                mask to display
            } else {
                // The mask and the display image are resized to the same size, so they stay
                // pixel-aligned.
                PaintAgent().resize(mask, size.width, size.height) to
                        PaintDisplayAgent().resize(display, size.width, size.height)
            }
        }
        currentCropResult(mask)
        currentCropDisplayResult(display)
    }

    val handleSize = cropProperties.handleSize
    // The edge is at least 1 px wide. With handleSize 24 and edgeWeight 0.3, the stroke is 7.2 px.
    val strokeWidth = max(1f, handleSize * cropProperties.edgeWeight)
    // AspectRatio.original stores -1, which fails the > 0 test and falls back to the image's own
    // aspect. For a 1024x768 image, that is about 1.333.
    val aspect = cropProperties.aspectRatio.value.takeIf { it > 0f }
        ?: (imageRect.width / imageRect.height)

    BoxWithConstraints(modifier = modifier.background(backgroundColor)) {
        val density = LocalDensity.current
        val boxWidth = with(density) { maxWidth.toPx() }
        val boxHeight = with(density) { maxHeight.toPx() }
        // Image pixels to screen pixels: the work area is fitted and centred in the box.
        val scale = min(boxWidth / workRect.width, boxHeight / workRect.height)
        // Subtracting workRect.left * scale puts the work area's left edge at the margin. In
        // outpaint, workRect.left is negative, so the image shifts inward. For example, an image
        // 1000 wide with outPaintScale 0.5 has a work area from -500 to 1500. In a box 1000 wide,
        // scale is 0.5 and origin.x is 250.
        val origin = Offset(
            (boxWidth - workRect.width * scale) / 2f - workRect.left * scale,
            (boxHeight - workRect.height * scale) / 2f - workRect.top * scale
        )
        // Two handles' width in screen pixels, converted to image pixels. With handleSize 24 and
        // scale 0.5, that is 96 image pixels.
        val minSide = handleSize * 2f / scale

        // The pointerInput keys restart the gesture handler when the mapping or aspect changes, so
        // drags never use a stale scale or origin.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(workRect, scale, origin, aspect) {
                    // The region is chosen once when the drag starts and is kept until the drag
                    // ends or is cancelled.
                    var region = TouchRegion.None
                    detectDragGestures(
                        onDragStart = { position ->
                            region = touchRegion(cropRect, toImage(position, origin, scale), handleSize / scale)
                        },
                        onDragEnd = { region = TouchRegion.None },
                        onDragCancel = { region = TouchRegion.None },
                    ) { change, dragAmount ->
                        if (!handlesTouched(region)) return@detectDragGestures
                        // Consumed so that outer gesture handlers do not also act on this drag.
                        change.consume()
                        // Converts the drag step from screen pixels to image pixels.
                        val delta = dragAmount / scale
                        cropRect = if (region == TouchRegion.Inside) {
                            moveInside(cropRect.translate(delta), workRect)
                        } else {
                            // A corner resize uses the finger's absolute position, not the
                            // accumulated deltas, so the corner stays under the finger.
                            resizeCorner(cropRect, region, toImage(change.position, origin, scale), aspect, minSide, workRect)
                        }
                    }
                }
        ) {
            // The image is drawn at origin, so in outpaint it sits inside the larger work area.
            drawImage(
                image = imageBitmap,
                dstOffset = IntOffset((origin.x).roundToInt(), (origin.y).roundToInt()),
                dstSize = IntSize(
                    (imageRect.width * scale).roundToInt(),
                    (imageRect.height * scale).roundToInt()
                )
            )
            // The mask is drawn over exactly the image's rectangle at half opacity, so the image
            // stays visible under it.
            maskImage?.let {
                drawImage(
                    image = it,
                    dstOffset = IntOffset((origin.x).roundToInt(), (origin.y).roundToInt()),
                    dstSize = IntSize(
                        (imageRect.width * scale).roundToInt(),
                        (imageRect.height * scale).roundToInt()
                    ),
                    alpha = 0.5f
                )
            }
            // The frame, mapped from image pixels to screen pixels with the same scale and origin
            // as the image.
            val frame = Rect(
                origin.x + cropRect.left * scale, origin.y + cropRect.top * scale,
                origin.x + cropRect.right * scale, origin.y + cropRect.bottom * scale
            )
            drawRect(
                color = Color.White.copy(alpha = 0.25f),
                topLeft = frame.topLeft,
                size = frame.size
            )
            drawRect(
                color = Color.White,
                topLeft = frame.topLeft,
                size = frame.size,
                style = Stroke(width = strokeWidth)
            )
            // Two vertical and two horizontal lines split the frame into thirds.
            if (cropStyle.drawGrid) {
                for (i in 1..2) {
                    val x = frame.left + frame.width * i / 3f
                    val y = frame.top + frame.height * i / 3f
                    drawLine(Color.White, Offset(x, frame.top), Offset(x, frame.bottom), 1f)
                    drawLine(Color.White, Offset(frame.left, y), Offset(frame.right, y), 1f)
                }
            }
            // handleSize is in screen pixels here, and each handle is centred on its corner.
            val handle = Size(handleSize, handleSize)
            listOf(frame.topLeft, frame.topRight, frame.bottomLeft, frame.bottomRight).forEach {
                drawRect(
                    color = Color.White,
                    topLeft = Offset(it.x - handleSize / 2f, it.y - handleSize / 2f),
                    size = handle
                )
            }
        }
    }
}

/** The area, in image pixels, the crop frame may cover. */
private fun workArea(imageRect: Rect, properties: CropProperties): Rect {
    // Inpaint, or an outPaintScale that is missing or not positive, keeps the work area at the
    // image's bounds.
    val outPaintScale = properties.outPaintScale
    if (properties.cropType != CropType.OutPaint || outPaintScale == null || outPaintScale <= 0f) {
        return imageRect
    }
    // For a 1000x800 image with outPaintScale 0.8, the work area is 1250x1000, centred on 500,400,
    // giving left -125 and top -100.
    val width = imageRect.width / outPaintScale
    val height = imageRect.height / outPaintScale
    return Rect(
        imageRect.center.x - width / 2f, imageRect.center.y - height / 2f,
        imageRect.center.x + width / 2f, imageRect.center.y + height / 2f
    )
}

private fun initialCropRect(imageRect: Rect, workRect: Rect, properties: CropProperties): Rect {
    val aspect = properties.aspectRatio.value.takeIf { it > 0f } ?: (imageRect.width / imageRect.height)
    val (maxWidth, maxHeight) = if (properties.cropType == CropType.OutPaint) {
        // The image takes at most maxScale of the frame.
        val scale = if (properties.maxScale > 0f) properties.maxScale else 1f
        // With maxScale 0.5, the frame may be up to twice the image in each axis, but no larger
        // than the work area.
        min(workRect.width, imageRect.width / scale) to min(workRect.height, imageRect.height / scale)
    } else {
        // Half of the image, so the marked region is visibly a part of it.
        workRect.width / 2f to workRect.height / 2f
    }
    // The width is tried first, then shrunk if the height would not fit. For an inpaint image of
    // 1000x800 with aspect 1, the limits are 500x400. Height 500 exceeds 400, so the frame becomes
    // 400x400, spanning 300..700 by 200..600.
    var width = maxWidth
    var height = width / aspect
    if (height > maxHeight) {
        height = maxHeight
        width = height * aspect
    }
    return Rect(
        workRect.center.x - width / 2f, workRect.center.y - height / 2f,
        workRect.center.x + width / 2f, workRect.center.y + height / 2f
    )
}

/**
 * Scales uniformly by the tighter axis, never enlarges, and keeps each side at least 1 pixel.
 */
private fun fitSize(width: Int, height: Int, bounds: IntSize): IntSize {
    val scale = min(bounds.width.toFloat() / width, bounds.height.toFloat() / height)
    if (scale >= 1f) return IntSize(width, height)
    return IntSize(max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()))
}

/**
 * The inverse of the drawing mapping: screen position to image pixels.
 */
private fun toImage(position: Offset, origin: Offset, scale: Float) =
    Offset((position.x - origin.x) / scale, (position.y - origin.y) / scale)

/**
 * Corners are checked before the inside, in the order top-left, top-right, bottom-left,
 * bottom-right. When a small frame's corner zones overlap, the earlier corner wins. The touchSize
 * passed in makes each zone 2 * handleSize screen pixels square.
 */
private fun touchRegion(rect: Rect, point: Offset, touchSize: Float): TouchRegion {
    fun near(corner: Offset) = abs(point.x - corner.x) <= touchSize && abs(point.y - corner.y) <= touchSize
    return when {
        near(rect.topLeft) -> TouchRegion.TopLeft
        near(rect.topRight) -> TouchRegion.TopRight
        near(rect.bottomLeft) -> TouchRegion.BottomLeft
        near(rect.bottomRight) -> TouchRegion.BottomRight
        rect.contains(point) -> TouchRegion.Inside
        else -> TouchRegion.None
    }
}

/**
 * Shifts the frame back into bounds without changing its size. The left and top edges are checked
 * before the right and bottom ones.
 */
private fun moveInside(rect: Rect, bounds: Rect): Rect {
    val dx = when {
        rect.left < bounds.left -> bounds.left - rect.left
        rect.right > bounds.right -> bounds.right - rect.right
        else -> 0f
    }
    val dy = when {
        rect.top < bounds.top -> bounds.top - rect.top
        rect.bottom > bounds.bottom -> bounds.bottom - rect.bottom
        else -> 0f
    }
    return rect.translate(dx, dy)
}

/** Moves the touched corner to [point], keeping the opposite corner and the aspect. */
private fun resizeCorner(
    rect: Rect, region: TouchRegion, point: Offset, aspect: Float, minSide: Float, bounds: Rect,
): Rect {
    // The anchor is the corner opposite the one dragged, and it stays fixed.
    val anchor = when (region) {
        TouchRegion.TopLeft -> rect.bottomRight
        TouchRegion.TopRight -> rect.bottomLeft
        TouchRegion.BottomLeft -> rect.topRight
        else -> rect.topLeft
    }
    val toLeft = region == TouchRegion.TopLeft || region == TouchRegion.BottomLeft
    val toTop = region == TouchRegion.TopLeft || region == TouchRegion.TopRight
    // The room between the anchor and the work area's edges in the direction of the drag.
    val roomX = if (toLeft) anchor.x - bounds.left else bounds.right - anchor.x
    val roomY = if (toTop) anchor.y - bounds.top else bounds.bottom - anchor.y
    // Takes whichever axis the finger moved further, with the vertical distance converted through
    // aspect. For anchor 100,100, point 400,250 and aspect 1, the width is max(300, 150) = 300.
    var width = max(abs(anchor.x - point.x), abs(anchor.y - point.y) * aspect)
    // Caps the width by the room on both axes, so the new frame cannot cross the work area's edge.
    width = min(width, min(roomX, roomY * aspect))
    // Enforces minSide, unless the room left is smaller than minSide. In that case the room limit
    // wins.
    width = max(width, min(minSide, min(roomX, roomY * aspect)))
    val height = width / aspect
    val left = if (toLeft) anchor.x - width else anchor.x
    val top = if (toTop) anchor.y - height else anchor.y
    // In the example with bounds 0..1000, the result is 100,100 to 400,400.
    return Rect(left, top, left + width, top + height)
}
