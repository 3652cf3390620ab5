/*
 * Shows a full-screen editor where the user marks an area of a source image for inpainting or
 * outpainting, then hands the cropper's output to the view model and closes. The edit mode comes
 * from the shared activity view model and the source image from this screen's own view model. The
 * cropper settings are rebuilt whenever the mode changes. Confirm raises the crop flag, and the
 * cropper then reports a start, a result and a display result. Only after both results arrive does
 * the screen leave the cropping state and dismiss itself, while Cancel dismisses at once.
 */
package art.pixai.pixai.ui.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import art.pixai.pixai.crop.ImageCropper
import art.pixai.pixai.crop.model.AspectRatio
import art.pixai.pixai.crop.model.OutlineType
import art.pixai.pixai.crop.model.RectCropShape
import art.pixai.pixai.crop.settings.CropDefaults
import art.pixai.pixai.crop.settings.CropOutlineProperty
import art.pixai.pixai.crop.settings.CropType
import art.pixai.pixai.library.compose.R

import com.google.accompanist.themeadapter.material3.Mdc3Theme

import io.zalvovio.lib_tracker.TrackerService

@Composable
fun GenerateEditImageScreen(
    vm: GenerateEditImageVM = viewModel(),
    controlVM: GenerateActivityControlVM,
    onDismissFragment: () -> Unit,
) {
    // The 20dp handle size is converted to pixels with the current density, so handles keep the
    // same physical size on every screen.
    val handleSize = with(LocalDensity.current) { 20.dp.toPx() }
    val inpaintType by controlVM.generateInpaintType.collectAsState()
    val originImage by vm.originImage.collectAsState()

    // This uses the mode seen at first composition, and remember keeps it from following later
    // changes. It serves only until the effect keyed on inpaintType replaces it with mode-specific
    // settings.
    var cropProperties by remember {
        mutableStateOf(
            CropDefaults.properties(
                inpaintType,
                handleSize,
                cropOutline = CropOutlineProperty(OutlineType.Rect, RectCropShape(0, "Rect")),
                aspectRatio = AspectRatio(1f),
                edgeWeight = 0.3f,
                pannable = false,
                zoomable = false
            )
        )
    }
    var cropStyle by remember { mutableStateOf(CropDefaults.style(drawGrid = false)) }
    // This is the trigger passed to ImageCropper. Confirm sets it to true, and the isCropping
    // effect resets it to false before dismissing.
    var crop by remember { mutableStateOf(false) }
    // This is true from cropStart until both results have arrived, which makes it the signal the
    // dismissal effect waits on.
    var isCropping by remember {
        mutableStateOf(false)
    }

    // These two flags mark the arrival of cropResult and cropDisplayResult. cropStart clears both,
    // so a result from an earlier run is not counted.
    var cropDisplay by remember { mutableStateOf(false) }
    var paintDisplay by remember { mutableStateOf(false) }

    // This reruns whenever either flag flips but ends cropping only when both are set. For
    // example, cropResult alone gives true/false and nothing happens, and a later
    // cropDisplayResult gives true/true, which sets isCropping to false.
    LaunchedEffect(cropDisplay, paintDisplay) {
        if (cropDisplay && paintDisplay) {
            isCropping = false
        }
    }

    // At first composition isCropping and crop are both false, so nothing happens. Requiring crop
    // means only a confirmed crop cycle closes the screen. Clearing crop before dismissing stops
    // the cropper from being triggered again.
    LaunchedEffect(isCropping) {
        if (!isCropping && crop) {
            crop = false
            onDismissFragment()
        }
    }

    // This runs at first composition and on every mode change. Outpaint gets 0.5 max and outpaint
    // scale, the original aspect ratio, a 1024x1024 origin size and a 0.5 edge weight. Any other
    // mode gets a square ratio, scale 1 and a 0.3 edge weight. Pan and zoom stay off in both
    // cases.
    LaunchedEffect(key1 = inpaintType) {
        val isOutpaint = inpaintType == CropType.OutPaint
        cropProperties = CropDefaults.properties(
            inpaintType,
            handleSize,
            maxScale = if (isOutpaint) 0.5f else 1f,
            outPaintScale = if (isOutpaint) 0.5f else null,
            aspectRatio = if (isOutpaint) AspectRatio.original else AspectRatio(1f),
            originSize = if (isOutpaint) IntSize(1024, 1024) else null,
            cropOutline = CropOutlineProperty(OutlineType.Rect, RectCropShape(0, "Rect")),
            edgeWeight = if (isOutpaint) 0.5f else 0.3f,
            pannable = false,
            zoomable = false
        )
    }

    Mdc3Theme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Swallow clicks so they do not reach the views underneath
                }
                .background(Color.DarkGray),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The !! passed as imageBitmap depends on this null check made in the same
                // composition pass.
                if (originImage != null) {
                    ImageCropper(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(16.dp),
                        imageBitmap = originImage!!,
                        maskImage = null,
                        cropStyle = cropStyle,
                        cropProperties = cropProperties,
                        crop = crop,
                        backgroundColor = Color.Transparent,
                        cropStart = {
                            isCropping = true
                            cropDisplay = false
                            paintDisplay = false
                        },
                        cropResult = {
                            cropDisplay = true
                            vm.setPaintResult(it)
                        },
                        cropDisplayResult = {
                            paintDisplay = true
                            vm.setPaintDisplayResult(it)
                        },
                    )
                } else {
                    // This placeholder fills the same weighted area as the cropper, so the buttons
                    // stay at the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "Select an image to start")
                    }
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel tracks the event and dismisses without raising crop, so neither
                    // setPaintResult nor setPaintDisplayResult is called.
                    CropButton(stringResource(id = R.string.cancel), onClick = {

                        val fromPathStr = when (inpaintType) {
                            CropType.OutPaint -> "outpaint"
                            CropType.InPaint -> "inpaint"
                            else -> null
                        }

                        TrackerService.track(
                            eventName = "edit_cancel_click",
                            extras = mapOf(
                                "fromPath" to fromPathStr
                            )
                        )
                        onDismissFragment()
                    })

                    Spacer(modifier = Modifier.width(16.dp))

                    // Confirm does not dismiss by itself. Closing waits for the cropper's
                    // callbacks to pass through the two effects above.
                    CropButton(stringResource(id = R.string.confirm), onClick = {

                        val fromPathStr = when (inpaintType) {
                            CropType.OutPaint -> "outpaint"
                            CropType.InPaint -> "inpaint"
                            else -> null
                        }

                        TrackerService.track(
                            eventName = "edit_confirm_click",
                            extras = mapOf(
                                "fromPath" to fromPathStr
                            )
                        )
                        crop = true
                    })
                }
            }
        }
    }


}

/**
 * Draws a rounded button with an optional icon followed by optional text. The 1dp minimum size
 * overrides Material's larger default, so the button wraps its content plus 8dp padding. The 4dp
 * spacer is placed only before text, so a text-only button still gets a small leading gap. With
 * both icon and text null, the button is empty.
 */
@Composable
fun CropButton(
    text: String? = null,
    icon: ImageVector? = null,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        shape = RoundedCornerShape(16.dp),
        contentPadding = PaddingValues(8.dp)
    ) {
        if (icon != null)
            Icon(icon, contentDescription = null)
        if (text != null) {
            Spacer(modifier = Modifier.width(4.dp))
            Text(text)
        }
    }
}
