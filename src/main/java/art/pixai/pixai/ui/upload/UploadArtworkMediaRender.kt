/*
 * Renders the picked upload media inside a box with 20dp rounded corners, either as a cropped
 * image or as a looping video. Both renderers read the URI from uploadArtworkParams.mediaUri. Both
 * share the private remove button, which appears only when a media id is given and calls
 * vm.removeMedia.
 */
package art.pixai.pixai.ui.upload

import android.widget.VideoView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage

/** The picked still image; once it is uploaded (a media id exists) a close button removes it. */
@Composable
fun UploadArtworkImageRender(vm: UploadArtworkVM, mediaId: String?, uploadArtworkParams: UploadArtworkParams) {
    // Crop fills the rounded frame and trims the edges of images whose aspect ratio differs from
    // the frame.
    Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(20.dp))) {
        AsyncImage(
            model = uploadArtworkParams.mediaUri.value,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The button is drawn after the image, so it lies on top of it.
        UploadArtworkRemoveButton(vm, mediaId, uploadArtworkParams)
    }
}

/** The picked video, played on a loop. */
@Composable
fun UploadArtworkVideo(vm: UploadArtworkVM, mediaId: String?, uploadArtworkParams: UploadArtworkParams) {
    // The URI is read during composition, so a new pick recomposes and runs update with the new
    // value.
    val uri = uploadArtworkParams.mediaUri.value
    Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(20.dp))) {
        AndroidView(
            factory = { context ->
                VideoView(context).apply {
                    // This listener is set once in factory. Each time a URI finishes preparing,
                    // the player is set to loop and starts.
                    setOnPreparedListener { player ->
                        player.isLooping = true
                        start()
                    }
                }
            },
            update = { view ->
                // Only a newly picked video restarts the player.
                if (view.tag != uri) {
                    // The tag holds the URI already loaded into this view, and the next update
                    // compares against it with equals.
                    view.tag = uri
                    view.setVideoURI(uri)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        UploadArtworkRemoveButton(vm, mediaId, uploadArtworkParams)
    }
}

/**
 * The BoxScope receiver gives access to align, which pins the button to the top-end corner of the
 * media box.
 */
@Composable
private fun androidx.compose.foundation.layout.BoxScope.UploadArtworkRemoveButton(
    vm: UploadArtworkVM,
    mediaId: String?,
    uploadArtworkParams: UploadArtworkParams
) {
    // While mediaId is null no button is drawn, so media without an id cannot be removed from
    // here.
    if (mediaId != null) {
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
