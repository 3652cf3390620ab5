/*
 * Callable wrapping a photo picker launcher. Each invoke opens the system media picker limited to
 * images, and the launcher's own result callback receives the chosen Uri, or null if nothing is
 * picked.
 */
package art.pixai.pixai.lora.edit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class ImagePickAction constructor(
    private val imageChooser: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) : () -> Unit {
    override fun invoke() {
        this.imageChooser.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }
}
