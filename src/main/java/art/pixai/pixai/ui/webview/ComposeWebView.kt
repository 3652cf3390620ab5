/*
 * Hosts an Android WebView inside Compose and passes its page events to caller callbacks. Progress
 * is reported as -1 when a page starts, as 0–100 while it loads and as 100 when it finishes, and
 * the finish step can inject JavaScript returned by hookCss. Link clicks go first to the caller's
 * override, then http/https stays in the WebView and other schemes go to an ACTION_VIEW intent.
 * The view is built once, and a reference to it is kept so the back handler can pass it to onBack.
 */
package art.pixai.pixai.ui.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 支持 [hookCss] JavaScript Hook
 */
@Composable
fun CustomWebView(
    modifier: Modifier = Modifier,
    url: String,
    onBack: (WebView?) -> Unit,
    onProgressChange: (Int) -> Unit = {},
    initSettings: (settings: WebSettings?, url: String) -> Unit = { _, _ -> },
    onReceivedError: (error: WebResourceError?) -> Unit = {},
    shouldInterceptRequest: (webView: WebView?, request: WebResourceRequest?) -> WebResourceResponse? = { _, _ -> null },
    shouldOverrideUrlLoading: ((webView: WebView?, request: WebResourceRequest?) -> Boolean?)? = null,
    hookCss: ((webView: WebView?, url: String?) -> String?)? = null
) {

    // Stays null until the factory runs, so onBack can receive null; remember keeps the reference
    // across recompositions.
    var webView: WebView? by remember { mutableStateOf(null) }
    val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            onProgressChange.invoke(newProgress)
            super.onProgressChanged(view, newProgress)
        }
    }

    val webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Sent before any onProgressChanged value for the new page, so callers can tell that a
            // fresh load began.
            onProgressChange.invoke(-1) //表示开始
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onProgressChange.invoke(100) //表示结束
            // A null script or a null view skips injection, and the script's result is discarded
            // because no callback is given.
            hookCss?.let {
                val js = hookCss.invoke(view, url)
                if (js != null && view != null) {
                    view.evaluateJavascript(js, null)
                }
            }
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return shouldInterceptRequest.invoke(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning false with no URL lets the WebView handle the request itself.
            if (request?.url == null) return false

            var url = request.url.toString()

            // A non-null answer from the caller wins; null falls through to the scheme check
            // below.
            shouldOverrideUrlLoading?.let {
                val b = it.invoke(view, request)
                if (b != null) return b
            }
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) return super.shouldOverrideUrlLoading(view, request)

                // Otherwise allow the OS to handle it
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Needed because the activity is started from the application context, not from an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view?.context?.applicationContext?.startActivity(intent)
                return true
            } catch (ex: Exception) {
                return true
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            onReceivedError.invoke(error)
        }
    }

    val scope: CoroutineScope = rememberCoroutineScope()
    // The factory runs once per view, so the clients and url captured here are the ones kept.
    AndroidView(factory = { ctx ->
        WebView(ctx).apply {
            this.webViewClient = webViewClient
            this.webChromeClient = webChromeClient
            // Settings are applied before loadUrl so they take effect on the first load.
            initSettings.invoke(this.settings, url)
            webView = this
            loadUrl(url)
        }
    }, modifier)
    // Takes every back press while this is composed; onBack decides what happens, run in the
    // composition's coroutine scope.
    BackHandler {
        scope.launch {
            onBack.invoke(webView)
        }
    }
}
