/*
 * Builds the sampling method dropdown entries from the remotely supplied dynamic config held in a
 * Compose State. A click stores the option in the upload params' samplingMethod state, closes the
 * menu through the shared visibility flag, and records a tracking event with the selected value.
 * Reading the State during composition means the list is rebuilt when the config arrives or
 * changes.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import io.zalvovio.lib_tracker.TrackerService

internal class SamplingMethodMenuItems(
    private val dynamicConfigModelState: State<PublicDynamicConfigModel?>,
    private val uploadArtworkParams: UploadArtworkParams,
    private val methodDropdownVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The safe calls mean that a null config model, a null nested config or a null method list
        // renders no entries at all, which leaves the menu empty.
        dynamicConfigModelState.value?.publicDynamicConfig?.samplingMethods?.forEach { option ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = option,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                },
                onClick = {
                    uploadArtworkParams.samplingMethod.value = option
                    methodDropdownVisible.value = false
                    TrackerService.track(
                        "upload_method_selected",
                        extras = mapOf("value" to option),
                    )
                },
            )
        }
    }
}
