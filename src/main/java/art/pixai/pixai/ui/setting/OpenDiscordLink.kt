/*
 * Opens the discordJoin URL from the dynamic config in an ACTION_VIEW activity, then tracks an
 * official_account_click with platform "discord".
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import io.zalvovio.lib_tracker.TrackerService

class OpenDiscordLink(
    private val dynamicConfigModelState: State<PublicDynamicConfigModel?>,

    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Read on each invoke, so later config updates apply.
        val discordLink =
            dynamicConfigModelState.value?.publicDynamicConfig?.externalUrls?.discordJoin
        // Any null in the chain skips both launch and tracking.
        if (discordLink != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(discordLink)))
            TrackerService.track(
                "official_account_click",
                extras = mapOf("platform" to "discord")
            )
        }
    }
}
