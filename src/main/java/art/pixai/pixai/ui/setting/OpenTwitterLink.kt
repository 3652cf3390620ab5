/*
 * Opens the twitter URL from the dynamic config in an ACTION_VIEW activity, then tracks an
 * official_account_click with platform "twitter".
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import io.zalvovio.lib_tracker.TrackerService

class OpenTwitterLink(
    private val dynamicConfigModelState: State<PublicDynamicConfigModel?>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Read on each invoke, so later config updates apply.
        val twitterLink =
            dynamicConfigModelState.value?.publicDynamicConfig?.externalUrls?.twitter
        if (twitterLink != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(twitterLink)))
            // Tracking follows the launch, so it is skipped if startActivity throws.
            TrackerService.track(
                "official_account_click",
                extras = mapOf("platform" to "twitter")
            )
        }
    }
}
