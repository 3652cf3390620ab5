/*
 * When invoked, reads the current user and launches the given picker with a list of accepted image
 * MIME types.
 */
package art.pixai.pixai.ui.profile

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State

import art.pixai.pixai.ui.helper.isMember

import io.zalvovio.graphql.model.fragment.UserBase

class PickImageAction(
    private val getImage: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val userState: State<UserBase>,
) : () -> Unit {
    override fun invoke() {
        // JPEG and PNG are always accepted; the list is mutable so GIF can be added, e.g. a member
        // gets three types.
        val types = mutableListOf("image/jpeg", "image/png")
        // Animated images are only allowed for members
        if (userState.value.isMember()) {
            types.add("image/gif")
        }
        getImage.launch(types.toTypedArray())
    }
}
