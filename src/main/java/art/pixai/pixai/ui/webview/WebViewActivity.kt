/*
 * Hosts an OAuth sign-in page in a WebView and watches for the server's result URLs. For Twitter
 * and Discord it fetches the result through OkHttp inside request interception. For Google it
 * cancels the navigation and fetches the result in the background. Both paths read a "token"
 * response header, log in through Store, return RESULT_OK and finish. OAuthContract lets a caller
 * launch it with a URL and get back a Boolean.
 */
package art.pixai.pixai.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceResponse
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.const_.OAUTH_DISCORD_RESULT_URL_PREFIX
import art.pixai.pixai.const_.OAUTH_GOOGLE_RESULT_URL_PREFIX
import art.pixai.pixai.const_.OAUTH_TWITTER_RESULT_URL_PREFIX
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.lib_network.kits.serverUrl
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class WebViewActivity : BaseActivity() {

    /**
     * Must match the literal key used in getIntent, since the companion object cannot read this
     * instance field.
     */
    private val ARGS_URL = "ARGS_URL"
    private var mUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent because WebViewScreen reads mUrl on first composition.
        parseIntent(intent)

        setContent {
            // remember keeps one OkHttpClient across recompositions, and both callbacks share it.
            val client = remember {
                mutableStateOf(OkHttpClient())
            }

            WebViewScreen(url = mUrl, backButtonClickCallback = {
                finish()
            }, shouldInterceptRequest = { view, request ->
                if (request == null) return@WebViewScreen null
                println("[WebView] shouldInterceptRequest path:${request.url.path}")
                println("[WebView] shouldInterceptRequest url:${request.url}")
                val url = request.url.toString()
                // Twitter and Discord callbacks are fetched here so the token header can be read
                if (url.startsWith(serverUrl(OAUTH_TWITTER_RESULT_URL_PREFIX)) || url.startsWith(serverUrl(OAUTH_DISCORD_RESULT_URL_PREFIX))) {
                    val req = Request.Builder().url(url).build()
                    try {
                        // The call is synchronous, and the whole body is read into memory below
                        // and handed back to the WebView as JSON with the server's status code.
                        val res = client.value.newCall(req).execute()
                        val statusCode = res.code

                        // The reason phrase is fixed at "OK" for any status, and the header map
                        // stays empty, so the page never sees the token header.
                        val reasonPhrase = "OK"
                        val responseHeaders = HashMap<String, String>()
                        val encoding = "UTF-8"

                        val inputStream = ByteArrayInputStream(res.body?.run {
                            res.body?.string()
                        }?.toByteArray())

                        // The token is passed on even when it is null; updateTokenAndResult
                        // ignores null, so the page stays open.
                        res.headers["token"].let { token ->
                            LogUtils.d("[token] token received = ${token != null}")
                            // lifecycleScope's default dispatcher is the main thread, so setResult
                            // and finish run there on this path.
                            lifecycleScope.launch { updateTokenAndResult(token) }
                        }
                        return@WebViewScreen WebResourceResponse(
                            "application/json", encoding, statusCode, reasonPhrase,
                            responseHeaders, inputStream
                        )
                    } catch (e: IOException) {
                        // After a failed fetch, the block falls through to null for this URL.
                        e.printStackTrace()
                    }
                }
                null
            }) { view, request ->
                if (request == null) return@WebViewScreen null
                println("[WebView] shouldOverrideUrlLoading path:${request.url.path}")
                println("[WebView] shouldOverrideUrlLoading url:${request.url}")
                val url = request.url.toString()
                // For the Google result URL, loading is cancelled by returning true, and the same
                // URL is fetched off the WebView.
                if (url.startsWith(serverUrl(OAUTH_GOOGLE_RESULT_URL_PREFIX))) {
                    println("[WebView] override url")
                    loadGoogleToken(request.url.toString(), client.value)
                    return@WebViewScreen true
                }
                return@WebViewScreen null
            }
        }
    }

    private fun parseIntent(intent: Intent?){
        intent ?: return
        val extras = intent.extras ?: return
        // A missing extra leaves mUrl as an empty string.
        mUrl = extras.getString(ARGS_URL, "")
    }

    companion object {
        fun getIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "ARGS_URL" to url
                )
            )
            return intent
        }
    }

    /**
     * A null token does nothing. Otherwise it logs in with false as the second argument, waits
     * 1000 ms, then closes with RESULT_OK.
     */
    private suspend fun updateTokenAndResult(token : String?) {
        token?.run {
            Store.instance.login(token, false)
            delay(1000)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun loadGoogleToken(url: String, client: OkHttpClient) {
        // Dispatchers.IO is used because execute() blocks.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val req = Request.Builder().url(url).build()
                val res = client.newCall(req).execute()
                // Closing releases the body. The headers are already parsed on the Response, so
                // they can still be read afterwards.
                res.close()
                res.headers["token"].let { token ->
                    println("[token] token received = ${token != null}")
                    updateTokenAndResult(token)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    class OAuthContract : ActivityResultContract<String, Boolean>() {

        override fun createIntent(context: Context, input: String): Intent =
            getIntent(context, input)

        /**
         * Any other code, such as the cancel result from the back button's finish(), maps to
         * false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK
    }
}
