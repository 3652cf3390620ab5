/*
 * Computes generation prices by evaluating a pricing script inside a hidden WebView. Construction
 * loads a blank page, and when that page finishes the script is evaluated, taken from GlobalValues
 * or the bundled raw resource. Each calculation builds a JavaScript expression from the request
 * params, the global price config and extra flattened options, then parses the returned JSON into
 * a PricingTask. Calculations depend on the script having been evaluated after the page load, and
 * init must run before instance is non-null.
 */
package art.pixai.pixai.price

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.library.compose.R
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import io.zalvovio.graphql.model.PricingTaskMutation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class PriceAgent private constructor(context: Context) {


    companion object {
        // 定义 flatten 参数的常量
        const val FLATTEN_PARAM_IS_SDXL = "isSDXL"


        /**
         * Null until init is called; each init replaces it with a new agent and a new WebView.
         */
        var instance: PriceAgent? = null
            private set

        fun init(context: Context) {
            instance = PriceAgent(context)
        }
    }

    private val agent: WebView = WebView(context)

    init {
        //配置web view
        agent.settings.javaScriptEnabled = true
        // 这里默认loadScript
        loadScript(context)

    }

    /**
     * Callback variant: any Gson parse failure is caught and reported to the callback as a null
     * task.
     */
    fun calculatePrice(
        params: Map<String, Any?>,
        resultCallback: (PricingTaskMutation.PricingTask?) -> Unit,
        extraFlattenParams: Map<String, Any?>? = null
    ) {
        val js = getJsFunction(params, extraFlattenParams)
        agent.evaluateJavascript(js.toString()) { result ->
            val pricingTask = runCatching {
                LogUtils.i("pricingTask", result)
                Gson().fromJson(result, PricingTaskMutation.PricingTask::class.java)
            }.getOrNull()

            resultCallback(pricingTask)
        }
    }

    private fun getJsFunction(
        params: Map<String, Any?>,
        extraFlattenParams: Map<String, Any?>?
    ): StringBuilder {

        val requestJson = JSONObject(params)
        val shouldDiscount = GlobalValues.emailVerified

        val config = GlobalValues.priceCalcConfig ?: emptyMap<String, Any>()

        val configJson = JSONObject(config)

        // Produces, for example, new pricing.Pricing({...}, {...config, shouldDiscount: true,
        // isSDXL: true,}).toPriceInfo(); the config is spread first, so later keys with the same
        // name override it.
        val js = StringBuilder("new pricing.Pricing($requestJson, {\n")
        js.append("...$configJson,\n")
        js.append("shouldDiscount: $shouldDiscount,\n")

        extraFlattenParams?.forEach { (key, value) ->
            value?.let {
                js.append("$key: $value,\n")
            }
        }

        js.append("}).toPriceInfo()")

        LogUtils.i("pricingTask call", js)
        return js
    }

    /**
     * Suspending variant: unlike calculatePrice, a parse failure resumes the caller with the
     * exception instead of null.
     */
    suspend fun calculatePriceSync(
        params: Map<String, Any?>,
        extraFlattenParams: Map<String, Any?>? = null
    ): PricingTaskMutation.PricingTask? {
        return suspendCoroutine { continuation ->
            val js = getJsFunction(params, extraFlattenParams)
            agent.evaluateJavascript(js.toString()) { result ->
                try {
                    LogUtils.i("pricingTask", result)
                    val pricingTask =
                        Gson().fromJson(result, PricingTaskMutation.PricingTask::class.java)
                    continuation.resume(pricingTask)
                } catch (e: Throwable) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    fun updateJsScript() {
        // Reloads the blank page so onPageFinished evaluates the current GlobalValues script or
        // the raw fallback again.
        loadScript(agent.context)
    }

    /**
     * 从raw资源文件读取JS
     */
    private fun readJsFromRaw(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId)
            .bufferedReader()
            .use { it.readText() }
    }

    private fun loadScript(context: Context) {
        // The client is set before loadData so the finish callback is in place for this load.
        agent.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // 优先使用 GlobalValues 中的脚本，如果为空则使用本地raw资源
                val jsScript =
                    GlobalValues.priceCalcJsScript.takeIf { !it.isNullOrBlank() } ?: readJsFromRaw(
                        context,
                        R.raw.price_agent
                    )
                agent.evaluateJavascript(jsScript, null)

            }
        }
        agent.loadData("<html><body></body></html>", "text/html", "UTF-8")

    }
}
