/*
 * Lays out the ranking share screen in three layers: a scrollable RankingShareView tied to a
 * CaptureController, a loading spinner over it, and a preview dialog for a captured bitmap. The
 * caller owns imageLoaded and imageBitmap. This code reads both, and it hands imageBitmap to the
 * dialog's actions. The dialog exists only while imageBitmap holds a value, so clearing that state
 * is what closes it.
 */
package art.pixai.pixai.ui.ranking

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import art.pixai.pixai.R
import art.pixai.pixai.kits.captureable.controller.CaptureController
import art.pixai.pixai.kits.captureable.controller.capturable
import io.zalvovio.graphql.model.fragment.ArtworkBase

/**
 * The share image under the top bar, recorded for [captureController]. A spinner shows until the
 * covers had their time to load; a captured [imageBitmap] opens a preview whose save writes it to
 * the pictures and hands the result to [onClickSave].
 */
@Composable
fun RankingShareViewWrapperContent(
    captureController: CaptureController,
    title: String,
    subtitle: String?,
    artworks: List<ArtworkBase>,
    imageLoaded: MutableState<Boolean>,
    imageBitmap: MutableState<ImageBitmap?>,
    context: Context,
    onClickSave: (Uri?) -> Unit,
) {
    // The outer box reserves 64dp under the top bar, and the spinner is centered within it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 64.dp)
    ) {
        // Scrolling lives in an inner box, so a share view taller than the screen can scroll while
        // the spinner stays in place.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Only this view carries the capturable modifier; the spinner and the dialog are
            // siblings outside it.
            RankingShareView(
                modifier = Modifier.capturable(captureController),
                title = title,
                subtitle = subtitle,
                artworks = artworks,
            )
        }
        // While imageLoaded is false, the spinner overlays the center of the share view.
        if (!imageLoaded.value) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        // Reading the value into a local lets the null check smart-cast it for the Image inside
        // the dialog.
        val bitmap = imageBitmap.value
        if (bitmap != null) {
            // Tapping outside and pressing close both get ClearImageBitmapAction, so they end the
            // preview the same way. The preview image keeps its aspect ratio within a height of
            // 480dp.
            AlertDialog(
                onDismissRequest = ClearImageBitmapAction(imageBitmap),
                confirmButton = {
                    TextButton(onClick = SaveBitmapAction(imageBitmap, context, onClickSave)) {
                        // The strings come from the app's R, unlike the About dialog, which uses
                        // the compose library's R.
                        Text(text = stringResource(id = R.string.component_preview_image_save))
                    }
                },
                dismissButton = {
                    TextButton(onClick = ClearImageBitmapAction(imageBitmap)) {
                        Text(text = stringResource(id = R.string.component_preview_image_close))
                    }
                },
                title = { Text(text = stringResource(id = R.string.component_preview_image_title)) },
                text = {
                    Image(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 480.dp),
                        bitmap = bitmap,
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                },
            )
        }
    }
}
