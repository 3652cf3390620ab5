/*
 * Builds one lazy-list item holding a full-width button that shows and hides the advanced
 * parameters panel. The button's click runs AdvancePanelToggle, which flips advancePanelVisible.
 * The same state drives AnimatedVisibility, which shows AdvanceParamsContent for
 * uploadArtworkParams. The arrow angle comes from the caller through arrowRotate.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class AdvanceItemContent(
    private val advancePanelVisible: MutableState<Boolean>,
    private val columnScope: ColumnScope,
    private val arrowRotate: State<Float>,
    private val uploadArtworkParams: UploadArtworkParams
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(p1: LazyItemScope) {
        TextButton(
            onClick = remember(advancePanelVisible) {
                AdvancePanelToggle(
                    advancePanelVisible
                )
            },
            modifier = Modifier.fillMaxWidth(),
            content = AdvanceButtonLabel(
                arrowRotate
            )
        )
        // AnimatedVisibility here is the ColumnScope variant of the enclosing column
        with(columnScope) {
            // Reads advancePanelVisible during composition, so each toggle recomposes here and
            // animates the panel in or out.
            AnimatedVisibility(
                visible = advancePanelVisible.value,
                content = AdvanceParamsContent(
                    uploadArtworkParams
                )
            )
        }
    }
}
