/*
 * Builds a centered top app bar with a close button and, under a condition, a save button. The
 * close button forwards to the back-press dispatcher. The save button launches a coroutine on
 * uiScope that captures content through the capture controller and stores the result in the shared
 * imageBitmap state. Once that state holds a bitmap, the save button drops out on the next
 * recomposition. This guards against repeated captures until something resets the state to null.
 */
package art.pixai.pixai.ui.ranking

import android.graphics.Bitmap
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.R
import art.pixai.pixai.kits.captureable.controller.CaptureController
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RankingShareViewWrapperTopBar(
    backPressedDispatcher: OnBackPressedDispatcher?,
    imageReady: MutableState<Boolean>,
    imageBitmap: MutableState<ImageBitmap?>,
    uiScope: CoroutineScope,
    captureController: CaptureController,
) {
    run {
        // The close button calls onBackPressed through a null-safe call, so with a null dispatcher
        // the button does nothing.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = stringResource(id = R.string.component_preview_image_title),
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = { backPressedDispatcher?.onBackPressed() }
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = stringResource(id = R.string.component_preview_image_close)
                    )
                }
            },
            actions = {
                if (imageReady.value && imageBitmap.value == null) {
                    // The save button shows only when imageReady is true and no bitmap is held.
                    // With ready=true and bitmap=null it appears. After a successful capture the
                    // bitmap is non-null and it disappears.
                    IconButton(
                        onClick = {
                            uiScope.launch {
                                try {
                                    // RGB_565 uses 2 bytes per pixel and no alpha channel, half
                                    // the memory of ARGB_8888.
                                    val bitmap =
                                        captureController.captureAsync(Bitmap.Config.RGB_565)
                                    // Await suspends until the capture finishes. If it throws, the
                                    // state stays null and the button remains available.
                                    imageBitmap.value = bitmap.await()
                                } catch (e: Exception) {
                                    // Failures are only logged, so nothing is shown to the user
                                    // and save can be pressed again.
                                    LogUtils.e(e)
                                }
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Save,
                            contentDescription = stringResource(id = R.string.component_preview_image_save)
                        )
                    }
                }
            }
        )
    }
}
