/*
 * Draws the square image slot at the top of the artwork upload form as a lazy-list item. Tapping
 * the slot opens the system photo picker through the launcher passed in. The chosen Uri comes back
 * through whatever callback that launcher was registered with, and this item only displays
 * uploadArtworkParams.mediaUri. A placeholder shows while no Uri is set. A close button, shown
 * only while currentMediaId holds a value, hands the params to UploadArtworkVM.removeMedia.
 */
package art.pixai.pixai.ui.upload

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import art.pixai.pixai.kits.defaultBgColor
import art.pixai.pixai.library.compose.R

import coil.compose.AsyncImage

class UploadArtworkImageItem(
    private val chooseImageContract: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val uploadArtworkParams: UploadArtworkParams,
    private val currentMediaId: State<String?>,
    private val vm: UploadArtworkVM
) {
    @Composable
    fun LazyItemScope.Content() {
        // background draws the rounded fill with its own shape, while clip bounds everything after
        // it, so the cropped image and the click ripple stay inside the 16 dp corners.
        // aspectRatio(1f) makes the height equal the full width, giving a square slot.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(
                    defaultBgColor(), RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp))
                .clickable {
                    // ImageOnly restricts the picker to still images, so videos cannot be chosen.
                    chooseImageContract.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
        ) {
            // Crop scales the image to cover the whole square and trims the overflow instead of
            // leaving empty bands.
            AsyncImage(
                model = uploadArtworkParams.mediaUri.value,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The placeholder depends on mediaUri, whereas the close button below depends on
            // currentMediaId, so either one can be visible without the other.
            if (uploadArtworkParams.mediaUri.value == null) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(Icons.Rounded.Image, contentDescription = null)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.upload_image),
                        fontSize = 12.sp,
                    )
                }
            }
            if (currentMediaId.value != null) {
                // The button sits inside the clickable Box but handles its own tap, so pressing
                // close removes the media without also opening the picker.
                Button(
                    onClick = { vm.removeMedia(uploadArtworkParams) },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    shape = CircleShape,
                    contentPadding = PaddingValues(8.dp)
                ) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}
