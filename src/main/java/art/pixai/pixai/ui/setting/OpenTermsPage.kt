package art.pixai.pixai.ui.setting

import android.content.Context
import art.pixai.pixai.ui.webview.WebViewActivity

private class OpenTermsPage(
    private val context: Context,
) : () -> Unit {
    /**
     * Fixed URL, not taken from dynamic config, and no click is tracked.
     */
    override fun invoke() {
        context.startActivity(
            WebViewActivity.getIntent(
                context,
                "https://webapp.example/terms"
            )
        )
    }
}
