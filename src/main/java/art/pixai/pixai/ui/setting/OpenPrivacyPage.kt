/*
 * Opens PRIVATE_POLICY_URL inside the in-app WebViewActivity; unlike the social links it needs no
 * dynamic config and tracks nothing.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.const_.PRIVATE_POLICY_URL
import art.pixai.pixai.ui.webview.WebViewActivity

class OpenPrivacyPage(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            WebViewActivity.getIntent(
                context,
                PRIVATE_POLICY_URL
            )
        )
    }
}
