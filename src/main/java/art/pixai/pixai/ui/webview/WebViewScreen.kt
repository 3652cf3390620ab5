/*
 * Shows a web page inside a full-screen Compose scaffold whose top app bar holds a back arrow, and
 * hands the actual page rendering to CustomWebView. The screen builds the back handler, a progress
 * state, per-URL settings and a per-URL script hook for that view. The request-interception and
 * URL-override callbacks go from the caller to the view unchanged. Load progress reported by the
 * view is stored in a float state, and that state drives a thin bar across the top of the content
 * until the page finishes loading.
 */
package art.pixai.pixai.ui.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.themeadapter.material3.Mdc3Theme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(
    url: String,
    backButtonClickCallback: () -> Unit = {},
    shouldInterceptRequest: (WebView?, WebResourceRequest?) -> WebResourceResponse? = { _, _ -> null },
    shouldOverrideUrlLoading: ((WebView?, WebResourceRequest?) -> Boolean?)? = null
) {
    Mdc3Theme {
        // The top bar's arrow calls backButtonClickCallback directly, so it leaves the screen
        // without walking the WebView history; only the onBack handler given to CustomWebView does
        // that.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(
                            onClick = backButtonClickCallback
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = "arrow back"
                            )
                        }
                    }
                )
            }
        ) { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(scaffoldPadding)
            ) {

                // The value is a fraction from 0 to 1. It starts at 0, so the progress bar shows
                // before the first progress report arrives.
                val progressState = remember { mutableFloatStateOf(0F) }
                // Go back in the WebView history first; leave the screen once there is none.
                val onBack = remember(backButtonClickCallback) {
                    { activeWebView: WebView? ->
                        if (activeWebView == null) {
                            backButtonClickCallback()
                        } else if (activeWebView.canGoBack()) {
                            activeWebView.goBack()
                        } else {
                            backButtonClickCallback()
                        }
                        // The explicit Unit makes the lambda's type (WebView?) -> Unit whichever
                        // branch runs.
                        Unit
                    }
                }
                // progressState comes from remember, so this key stays the same and the converter
                // is built once.
                val onProgress = remember(progressState) {
                    { newProgressValue: Int ->
                        progressState.value = newProgressValue.toFloat() / 100F
                        Unit
                    }
                }

                CustomWebView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.primary),
                    url = url,
                    onBack = onBack,
                    onProgressChange = onProgress,
                    initSettings = { settings, url ->
                        settings?.run {
                            // The lambda's url shadows the screen's url. It matches "google"
                            // anywhere in the string, query included, and the block is skipped
                            // entirely when settings is null.
                            if (url.contains("google")) {
                                userAgentString =
                                    "Mozilla/5.0 Chrome/116.0.0.0 Safari/537.36"
                            }
                            // JavaScript and DOM storage are switched on for every URL, whether or
                            // not the user agent was changed.
                            javaScriptEnabled = true
                            domStorageEnabled = true
                        }
                    },
                    shouldOverrideUrlLoading = shouldOverrideUrlLoading,
                    shouldInterceptRequest = shouldInterceptRequest,
                    // Script for Discord OAuth pages that sets the height of the app container.
                    hookCss = { webView, url ->
                        if (url?.startsWith("https://discord.com/oauth2") == true) {
                            """
                            var element = document.getElementById('app-mount'); 
                            if (element) {
                                element.style.height = '2000px';
                            }
                        """.trimIndent()
                        } else {
                            // Any URL that is not a Discord OAuth page, including a null URL,
                            // yields null instead of a script.
                            null
                        }
                    }
                )

                // The bar shows only for values from 0 up to, but not including, 1. At 100 percent
                // the value is 1.0, so the bar disappears once the page has loaded.
                if (progressState.value < 1F && progressState.value >= 0F) {
                    println("[WebView] progress ${progressState.value}")
                    // Aligned to TopCenter inside the Box, so the 2dp bar lies over the top edge
                    // of the web view.
                    LinearProgressIndicator(
                        progress = progressState.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .align(Alignment.TopCenter),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }

            }
        }
    }
}
