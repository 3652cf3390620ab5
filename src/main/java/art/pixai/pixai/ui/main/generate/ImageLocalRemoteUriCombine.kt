/*
 * Holds one chosen image that is either a local Uri or a remote reference, with isLocal selecting
 * which one uri returns. The factories return null for null input.
 */
package art.pixai.pixai.ui.main.generate

import android.net.Uri
import androidx.core.net.toUri
import art.pixai.pixai.kits.ImageIdUrlWithSize

data class ImageLocalRemoteUriCombine(
    val localUri: Uri?,
    val remoteValue: ImageIdUrlWithSize?,
    val isLocal: Boolean,
) {

    val uri: Uri?
        get() = if (isLocal) {
            localUri
        } else {
            // Parsed from the remote url on every access; null when the url is null.
            remoteValue?.url?.toUri()
        }

    companion object {
        fun createLocal(uri: Uri?): ImageLocalRemoteUriCombine? =
            if (uri != null) ImageLocalRemoteUriCombine(uri, null, true) else null

        fun createRemote(remoteValue: ImageIdUrlWithSize?): ImageLocalRemoteUriCombine? =
            if (remoteValue != null) ImageLocalRemoteUriCombine(null, remoteValue, false) else null
    }
}
