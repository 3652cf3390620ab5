/*
 * Renders the first training step as a Compose screen bound to a shared LoraTrainVM. It collects
 * the chosen image list and shows its size against the limits, offers three buttons for adding
 * images, and lays the images out in a three-column grid where a tap removes one. Images from the
 * device come back through the photo picker callback, and each goes through selectImage, which
 * drops duplicates and anything past the maximum. The other two sources are only handed to the
 * caller through the two lambdas. Feedback about the limit goes out through ShowSnackbarVM instead
 * of being drawn here.
 */
package art.pixai.pixai.lora.train

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.themeadapter.material3.Mdc3Theme

/**
 * First training step: the chosen images in a grid (a tap removes one), with the three ways to
 * add images: from the device, from the user's generation tasks (onShowTaskChooseList) and from
 * the data set of a LoRA trained before (onLoadTrainedLora).
 */
@Composable
fun LoraTrainImageScreen(
    vm: LoraTrainVM,
    snackbarVM: ShowSnackbarVM,
    onShowTaskChooseList: () -> Unit,
    onLoadTrainedLora: () -> Unit,
) {
    // collectAsState recomposes the screen each time the view model replaces the list, so the
    // counter and the grid follow selectImage and removeImage.
    val images by vm.images.collectAsState()
    // The picker caps one launch at MAX_IMAGE_COUNT items, but that cap ignores images already
    // chosen, so selectImage silently skips whatever would go past the limit.
    val pickImages = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(LoraTrainVM.MAX_IMAGE_COUNT)
    ) { uris: List<Uri> ->
        uris.forEach { vm.selectImage(SelectImage.LocalImage(it)) }
        // Checked after adding: with 48 chosen and 5 picked, two are added, three are skipped and
        // the list reaches 50, so the message shows. It also shows when the pick lands exactly on
        // the maximum with nothing dropped.
        if (vm.images.value.size >= LoraTrainVM.MAX_IMAGE_COUNT) {
            snackbarVM.showSnackbar("At most ${LoraTrainVM.MAX_IMAGE_COUNT} images")
        }
    }

    Mdc3Theme {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // The minimum shown here is the same constant nextButtonEnable in LoraTrainVM uses to
            // let the user move on.
            Text(
                text = "Selected ${images.size} / ${LoraTrainVM.MAX_IMAGE_COUNT} images " +
                    "(at least ${LoraTrainVM.MIN_IMAGE_COUNT})",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // ImageOnly keeps videos out of the picker; a cancelled pick returns an empty
                // list, so the callback adds nothing.
                OutlinedButton(onClick = {
                    pickImages.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }) { Text("Device") }
                OutlinedButton(onClick = onShowTaskChooseList) { Text("My tasks") }
                OutlinedButton(onClick = onLoadTrainedLora) { Text("Trained LoRA") }
            }
            // weight(1f) gives the grid the height left under the text and buttons, so only the
            // grid scrolls.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keying by image.key (media id or Uri string) keeps each cell's identity when an
                // earlier image is removed; keys are unique because selectImage and replaceImages
                // reject duplicates.
                items(images, key = { it.key }) { image ->
                    AsyncImage(
                        model = image.display,
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { vm.removeImage(image) },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}
