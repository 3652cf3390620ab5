/*
 * Draws the About dialog card as a titled column of six text buttons. Each button is bound to an
 * action object that opens its page. Four of those actions read the dynamic config at tap time.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import art.pixai.pixai.library.compose.R

/**
 * Body of the About dialog: the terms and privacy pages, and the official accounts whose links
 * come from the dynamic config (a link the config lacks opens nothing).
 */
@Composable
fun AboutDialogContent(dynamicConfigModel: PublicDynamicConfigModel?, context: Context) {
    // The link actions get this State rather than the model, so a config that arrives after the
    // dialog opened is still seen when a button is tapped.
    val dynamicConfigModelState = rememberUpdatedState(dynamicConfigModel)
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
        // R here is the compose library's resource class, so about, tos and privacy_policy must
        // exist in that module.
        Column(modifier = Modifier.padding(24.dp)) {
            Text(text = stringResource(R.string.about), style = MaterialTheme.typography.titleLarge)
            Spacer(modifier = Modifier.height(16.dp))
            // Terms and privacy take only the context and do not depend on the config.
            TextButton(onClick = OpenTermsPage(context)) { Text(text = stringResource(R.string.tos)) }
            TextButton(onClick = OpenPrivacyPage(context)) { Text(text = stringResource(R.string.privacy_policy)) }
            // The social labels are fixed strings rather than resources, so they stay the same in
            // every locale.
            TextButton(onClick = OpenDiscordLink(dynamicConfigModelState, context)) { Text(text = "Discord") }
            TextButton(onClick = OpenTwitterLink(dynamicConfigModelState, context)) { Text(text = "Twitter") }
            TextButton(onClick = OpenRedditLink(dynamicConfigModelState, context)) { Text(text = "Reddit") }
            TextButton(onClick = OpenInstagramLink(dynamicConfigModelState, context)) { Text(text = "Instagram") }
        }
    }
}
