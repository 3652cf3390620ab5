/*
 * Provides a reusable composable that draws the outlined back arrow, with a localized content
 * description for screen readers, used as the follow screen's back icon.
 */
package art.pixai.pixai.ui.follow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R

internal val followScreenBackIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.ArrowBack, contentDescription = stringResource(R.string.func_back))
}
