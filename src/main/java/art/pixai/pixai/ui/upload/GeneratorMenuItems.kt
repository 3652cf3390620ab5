/*
 * Renders one dropdown entry for each value in DEFAULT_GENERATOR, in iteration order. Clicking an
 * entry stores it in the upload params' generator state, closes the menu through the visibility
 * flag it shares with the dropdown, and then records a tracking event that carries the chosen
 * value.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import art.pixai.pixai.const_.DEFAULT_GENERATOR
import io.zalvovio.lib_tracker.TrackerService

internal class GeneratorMenuItems(
    private val uploadArtworkParams: UploadArtworkParams,
    private val generatorDropdownVisible: MutableState<Boolean>,
) {
    /**
     * It is an extension on ColumnScope, so it can only be called from a column-scoped menu body,
     * such as a dropdown's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        DEFAULT_GENERATOR.forEach { option ->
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
                    uploadArtworkParams.generator.value = option
                    generatorDropdownVisible.value = false
                    TrackerService.track(
                        "upload_generator_selected",
                        extras = mapOf("value" to option),
                    )
                },
            )
        }
    }
}
