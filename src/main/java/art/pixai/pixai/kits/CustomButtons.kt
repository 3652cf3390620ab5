/*
 * Supplies shared button styling: colors, padding and shape for Material 3 buttons in Compose. The
 * color functions read theme state, so all of these members have to be called from composable
 * code.
 */
package art.pixai.pixai.kits

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object CustomButtons {

    @Composable
    fun highlightButtonColors(): ButtonColors {
        // The container follows loraColor(), so it switches with the system dark theme, while the
        // text and icons stay white in both themes.
        return ButtonDefaults.buttonColors(containerColor = loraColor(), contentColor = Color.White)
    }

    @Composable
    fun normalOutlinedColors(): ButtonColors {
        // The transparent container lets the surface show through, and the content takes the
        // current theme's primary color.
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary
        )
    }

    @Composable
    fun largeButtonPadding(): PaddingValues {
        return PaddingValues(horizontal = 32.dp, vertical = 16.dp)
    }

    @Composable
    fun normalButtonShape(): RoundedCornerShape {
        return RoundedCornerShape(16.dp)
    }
}
