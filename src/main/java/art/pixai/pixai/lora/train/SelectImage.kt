package art.pixai.pixai.lora.train

import android.net.Uri

/**
 * One image of a training data set: either already on the server (a media id with the path to
 * show it), or picked on the device and uploaded when the training is submitted.
 */
sealed class SelectImage {
    /** Identifies the image in the selection, so the same image is not added twice. */
    abstract val key: String

    /** What the screen shows: a URL for server media, the content Uri for a local pick. */
    abstract val display: Any

    data class TaskImage(val mediaId: String, val path: String) : SelectImage() {
        override val key: String get() = mediaId
        override val display: Any get() = path
    }

    data class LocalImage(val uri: Uri) : SelectImage() {
        override val key: String get() = uri.toString()
        override val display: Any get() = uri
    }
}
