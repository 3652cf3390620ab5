/*
 * Drives Discord sign-in end to end: the login screen starts WebViewActivity for a result, and
 * that screen loads the server's auth page. The test fetches that page itself with OkHttp and
 * takes its first link. It hands the link to the WebView's client as a request on a worker thread,
 * as a real WebView would. The web screen's result is fed back to the login screen. At the end the
 * app must hold a server token whose user has a discord external profile.
 */
package art.pixai.pixai.ui.login

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.ui.webview.WebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Sign in with Discord: the login screen opens the server's auth page in WebViewActivity, whose callback carries the token. */
@RunWith(AppRunner::class)
class OAuthSignInTest {

    /**
     * Depth-first search for the first WebView under v, or null when there is none.
     */
    private fun webViewIn(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun discordSignInThroughTheWebPageEndsLoggedIn() {
        Store.instance.logout()
        pump(800)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        pump(500)
        login.tap("Continue with Discord")
        // Taken as a for-result start, so the same intent can be matched when the result is handed
        // back.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component?.className)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, started.intent).setup().get()
        pump(1000)
        val webView = checkNotNull(webViewIn(web.window.decorView)) { "no WebView shown" }
        val page = shadowOf(webView).lastLoadedUrl
        // The page loaded must be under the server's /auth/discord path.
        assertTrue(page, page.startsWith(TestServer.server.baseUrl + "/auth/discord"))

        // The user presses "Continue" on the server's page; the WebView asks its client for that address off the main thread.
        val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        // The first href on the page is taken as the page's "Continue" link.
        val next = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // A minimal main-frame GET request, with a gesture, for the link address.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // Runs on its own thread and is joined, so the client's handling completes before the test
        // goes on.
        thread { shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request) }.join()
        // Lets the main thread run what the client posted, such as setting the result and
        // finishing.
        advance(2000)
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)

        // Hands the web screen's result code and data back to the login screen under the original
        // intent.
        shadowOf(login).receiveResult(started.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        pump(3000)
        assertTrue(login.isFinishing)
        val me = synchronized(TestServer.server.db) { TestServer.server.db.userByToken(GlobalValues.token) }
        assertNotNull("the app holds a token of the server", me)
        // The server user must carry an external profile from discord.
        assertTrue((me!!["externalProfiles"] as List<*>).any { (it as Map<*, *>)["provider"] == "discord" })
        assertEquals(me["id"], GlobalValues.user?.id)
    }
}
