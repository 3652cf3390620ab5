/*
 * Saves a task's or artwork's output to shared storage, and separately loads media as an in-memory
 * bitmap. The two downloadMediaSafe overloads first check for the legacy storage-write permission
 * on Android 9 and below, then hand off to downloadMedia. downloadMedia chooses a video when the
 * task's output params name one, and an image otherwise. Images are fetched through Glide as a
 * file and written by saveFile. Videos get a MediaStore row that a background download then fills.
 * The outcome is reported through onSave.
 */
package art.pixai.pixai.kits

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import art.pixai.pixai.ui.ComposeApplication
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getOutputParamsModel

import com.bumptech.glide.Glide

import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.MediaType
import io.zalvovio.lib_network.component.DownloadService
import io.zalvovio.lib_tracker.TrackerService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun downloadMediaSafe(
    taskBase: TaskBase?,
    mediaBase: MediaBase?,
    context: Context?,
    contract: ActivityResultLauncher<String>,
    onSave: (Boolean) -> Unit = {}
) {
    context ?: return
    // On Android 9 and below, writing to shared storage needs WRITE_EXTERNAL_STORAGE. If it is
    // missing, the request is launched and the function returns without calling onSave, so the
    // caller must retry after the grant.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            contract.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
    }

    downloadMedia(taskBase, mediaBase, context, onSave)
}


suspend fun downloadMediaSafe(
    artworkBase: ArtworkBase?,
    context: Context?,
    contract: ActivityResultLauncher<String>,
    onSave: (Boolean) -> Unit = {}
) {
    context ?: return
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            contract.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
    }
    // If the artwork id is null or no task comes back, downloadMedia reports false.
    val task = getTaskByArtworkId(artworkBase?.id)
    val media = artworkBase?.media?.mediaBase

    downloadMedia(task, media, context, onSave)
}

suspend fun downloadMedia(taskBase: TaskBase?, mediaBase: MediaBase?, context: Context?, onSave: (Boolean) -> Unit) {
    if (taskBase == null || context == null) {
        onSave(false)
        return
    }

    // Only the first video entry is considered. A blank mediaId counts as no video, so the image
    // path is taken instead.
    val videoMediaId = taskBase
        .getOutputParamsModel()
        ?.videos
        ?.firstOrNull()
        ?.mediaId
        ?.takeIf { it.isNotBlank() }
    if (videoMediaId != null) {
        downloadVideo(videoMediaId, context, onSave)
        return
    }

    // An explicitly passed media takes precedence over the task's own media.
    val media = mediaBase ?: taskBase.media?.mediaBase
    downloadImage(media, context, onSave)
}

suspend fun downloadImage(mediaBase: MediaBase?, context: Context, onSave: (Boolean) -> Unit) {
    if (mediaBase == null) {
        onSave(false)
        return
    }

    // submit() starts the request. get() blocks until the file is ready, which is why it runs on
    // the IO dispatcher.
    val target = Glide.with(context).download(mediaBase.find(false)).submit()
    var bitmap: File? = null

    // A failed fetch is logged and leaves bitmap null. saveFile is still called, and success
    // depends only on it returning non-null.
    try {
        bitmap =
            withContext(Dispatchers.IO) {
                target.get()
            }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "downloadMedia failed")
    }

    val saveFile = saveFile(context, bitmap, mediaBase.genSaveFileName())

    onSave(saveFile != null)
}

suspend fun downloadVideo(
    videoMediaId: String,
    context: Context,
    onSave: (Boolean) -> Unit
) {
    // A failed insert becomes a null uri, and the download is still attempted with it.
    val uri = runCatching {
        context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, safeFileName(videoMediaId))
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // RELATIVE_PATH exists only from Android 10 onward. The video is placed under
                    // Pictures rather than Movies.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
        )
    }.getOrNull()

    // The download runs in the application scope, so it outlives the caller and this function
    // returns before it finishes. If the application or its scope is null, nothing runs and onSave
    // never fires.
    ComposeApplication.application?.applicationScope?.launch(Dispatchers.IO) {
        // Media whose type isn't VIDEO becomes null, so the download receives a null URL.
        val media = getMediaById(videoMediaId)?.takeIf { it.type == MediaType.VIDEO }
        val downloadSucceeded = runCatching {
            DownloadService.download(context, media?.fileUrl, uri)
        }.getOrNull() == true
        // On failure, the empty MediaStore row is removed so no broken entry stays visible in the
        // gallery.
        if (!downloadSucceeded) uri?.let { runCatching { context.contentResolver.delete(it, null, null) } }

        // Switching to Main lets onSave update UI state directly.
        withContext(Dispatchers.Main) { onSave(downloadSucceeded) }
    }
}

/**
 * Uses whole seconds, so id "abc" at 1234567 ms gives "media_abc_1234". Two saves of the same id
 * within one second get the same name.
 */
fun safeFileName(id: String): String =
    "media_${id}_${System.currentTimeMillis() / 1000}"

/**
 * Mirrors downloadImage but decodes to a Bitmap and returns it. The result is null for a missing
 * context or media, or when the fetch fails.
 */
suspend fun downloadMediaBitmap(mediaBase: MediaBase?, context: Context?): Bitmap? {
    context ?: return null
    if (mediaBase == null) {
        return null
    }

    val target = Glide.with(context).asBitmap().load(mediaBase.find(false)).submit()
    var bitmap: Bitmap? = null

    try {
        bitmap =
            withContext(Dispatchers.IO) {
                target.get()
            }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "downloadMediaBitmap failed")
    }

    return bitmap
}
