/*
 * Serves as the body of the advanced panel's AnimatedVisibility, passing uploadArtworkParams to
 * AdvanceParamsView at full width.
 */
package art.pixai.pixai.ui.upload

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AdvanceParamsContent(
    private val uploadArtworkParams: UploadArtworkParams
) : @Composable AnimatedVisibilityScope.() -> Unit {

    /**
     * The animation scope is not used, so the view appears and disappears only through the
     * enclosing AnimatedVisibility's default transitions.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    override fun invoke(p1: AnimatedVisibilityScope) {
        AdvanceParamsView(
            modifier = Modifier
                .fillMaxWidth(),
            params = uploadArtworkParams
        )
    }
}
