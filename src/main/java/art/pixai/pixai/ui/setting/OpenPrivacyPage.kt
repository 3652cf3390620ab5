package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.ui.webview.WebViewActivity

private class OpenPrivacyPage(
    private val context: Context,
) : () -> Unit {
    /**
     * Unlike the social links, this always opens and tracks nothing; the URL is fixed.
     */
    override fun invoke() {
        context.startActivity(
            WebViewActivity.getIntent(
                context,
                "https://webapp.example/privacy"
            )
        )
    }
}
