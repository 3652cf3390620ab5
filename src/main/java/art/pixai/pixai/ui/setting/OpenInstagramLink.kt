/*
 * Opens the instagram URL from the dynamic config in an ACTION_VIEW activity, then tracks an
 * official_account_click with platform "insta".
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import io.zalvovio.lib_tracker.TrackerService

class OpenInstagramLink(
    private val dynamicConfigModelState: State<PublicDynamicConfigModel?>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Read on each invoke, so later config updates apply.
        val instagramLink =
            dynamicConfigModelState.value?.publicDynamicConfig?.externalUrls?.instagram
        if (instagramLink != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagramLink)))
            // Tracking follows the launch, so it is skipped if startActivity throws.
            TrackerService.track(
                "official_account_click",
                extras = mapOf("platform" to "insta")
            )
        }
    }
}
