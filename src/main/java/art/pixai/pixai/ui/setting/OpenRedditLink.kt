/*
 * Opens the reddit URL from the dynamic config in an ACTION_VIEW activity, then tracks an
 * official_account_click with platform "reddit".
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import io.zalvovio.lib_tracker.TrackerService

class OpenRedditLink(
    private val dynamicConfigModelState: State<PublicDynamicConfigModel?>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Read on each invoke, so later config updates apply.
        val redditLink =
            dynamicConfigModelState.value?.publicDynamicConfig?.externalUrls?.reddit
        // Any null in the chain skips both launch and tracking.
        if (redditLink != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redditLink)))
            TrackerService.track(
                "official_account_click",
                extras = mapOf("platform" to "reddit")
            )
        }
    }
}
