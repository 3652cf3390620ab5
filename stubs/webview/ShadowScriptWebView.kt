// A stand-in for the WebView's script engine. Robolectric's WebView runs no JavaScript; this
// shadow of android.webkit.WebView runs evaluateJavascript in Mozilla Rhino (org.mozilla:rhino,
// pure Java): one engine scope per WebView, whose globals persist between calls. The callback gets
// the result on the main looper as JSON text, as Android gives it (JSON.stringify of the value;
// "null" for undefined, a function, or a script that throws). Loading a blank page (loadData,
// loadDataWithBaseURL, or loadUrl of about:blank or a data: URL) calls the WebViewClient's
// onPageStarted and onPageFinished, as Robolectric does for a successful page load.
// Register it in src/test/resources/robolectric.properties: shadows=stubs.webview.ShadowScriptWebView
package stubs.webview

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

@Implements(WebView::class)
class ShadowScriptWebView : ShadowWebView() {

    private var scope: ScriptableObject? = null

    private fun <T> inContext(block: (Context, ScriptableObject) -> T): T {
        val cx = Context.enter()
        try {
            cx.setLanguageVersion(Context.VERSION_ECMASCRIPT)
            cx.setInterpretedMode(true)
            val s = scope ?: cx.initStandardObjects().also {
                scope = it
                cx.evaluateString(it, PAGE_GLOBALS, "page", 1, null)
            }
            return block(cx, s)
        } finally {
            Context.exit()
        }
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        val json = try {
            inContext { cx, s ->
                val value = cx.evaluateString(s, script ?: "", "evaluateJavascript", 1, null)
                val text = NativeJSON.stringify(cx, s, value, null, null)
                if (Undefined.isUndefined(text)) "null" else text.toString()
            }
        } catch (e: Exception) {
            System.err.println("[ShadowScriptWebView] script failed: ${e.message}")
            "null"
        }
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onReceiveValue(json) }
    }

    @Implementation
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        asLoadedPage { super.loadData(data, mimeType, encoding) }
    }

    @Implementation
    override fun loadDataWithBaseURL(
        baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?,
    ) {
        asLoadedPage { super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl) }
    }

    @Implementation
    override fun loadUrl(url: String?, additionalHttpHeaders: MutableMap<String, String>?) {
        if (url == "about:blank" || url?.startsWith("data:") == true) {
            asLoadedPage { super.loadUrl(url, additionalHttpHeaders) }
        } else {
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    // Robolectric posts the page-load callbacks only when its page load type is SUCCESS: set it
    // for this load and put back what the test had set.
    private fun asLoadedPage(load: () -> Unit) {
        val previous = ReflectionHelpers.getField<Any>(this, "pageLoadType")
        performSuccessfulPageLoadClientCallbacks()
        try {
            load()
        } finally {
            ReflectionHelpers.setField(this, "pageLoadType", previous)
        }
    }

    private companion object {
        // what a page's global scope has that Rhino's standard objects lack
        const val PAGE_GLOBALS = """
            var window = this, self = this;
            var console = (function () {
                function print() {
                    java.lang.System.out.println('[webview console] ' + Array.prototype.join.call(arguments, ' '));
                }
                return {log: print, info: print, warn: print, error: print, debug: print};
            })();
        """
    }
}
