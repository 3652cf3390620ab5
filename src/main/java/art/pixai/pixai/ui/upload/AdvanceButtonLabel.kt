/*
 * Builds the row content for the advanced-parameters toggle button, placed inside a Row as a
 * composable lambda on RowScope. It shows a label that takes the free width, then an up-arrow icon
 * turned by the angle held in arrowRotate.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import art.pixai.pixai.library.compose.R

class AdvanceButtonLabel(
    private val arrowRotate: State<Float>
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        with(p1) {
            // The weight of 1f gives the text all width the icon leaves over, so the arrow always
            // sits at the row's trailing edge.
            Text(
                text = stringResource(R.string.generation_advanced_params),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // The angle is read from the State during composition, so each change to arrowRotate
            // recomposes the icon at its new rotation.
            Icon(
                imageVector = Icons.Default.KeyboardArrowUp,
                contentDescription = null,
                modifier = Modifier
                    .rotate(arrowRotate.value)
            )
        }
    }
}
