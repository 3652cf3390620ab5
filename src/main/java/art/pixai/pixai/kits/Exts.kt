/*
 * Small extension helpers for Android code: a timestamped save name for media, two ways of copying
 * a throwable's details to the clipboard (both end in copyText and an optional toast), a short
 * class name for components, and a flat list of JSON entries.
 */
package art.pixai.pixai.kits

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.widget.Toast
import art.pixai.pixai.library.compose.R
import io.zalvovio.graphql.model.fragment.MediaBase
import java.text.NumberFormat
import org.json.JSONObject

fun MediaBase.genSaveFileName(): String {
    // Gives "media_<id>_<seconds>", using whole seconds since the epoch, so two calls within the
    // same second give the same name.
    return "media_${id}_${System.currentTimeMillis() / 1000}"
}

fun Throwable?.copyLog(context: Context, toast: Boolean = true) {
    if (this != null) {
        var copy = message
        cause?.let { cause ->
            copy += ("\n" + cause.message)
        }
        if (suppressed.isNotEmpty()) {
            // joinToString keeps its default ", " separator, so two entries give "Suppressed: a\n,
            // Suppressed: b\n".
            copy += ("\n" + suppressed.joinToString {
                "Suppressed: ${it.message}\n"
            })
        }
        // copy is null only when message was null and nothing was appended, and then empty text is
        // copied.
        context.copyText(copy ?: "")
        if (toast) Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    } else if (toast) Toast.makeText(context, "empty error message", Toast.LENGTH_SHORT).show()
}

fun Throwable?.copyFullLog(context: Context, toast: Boolean = true) {
    if (this != null) {
        var copy = ""
        copy += message

        // This keeps only the first 10 frames of the throwable and the first 5 of its cause, so
        // the copied text stays short.
        val stackTrace = stackTrace.take(10)
        copy += stackTrace.joinToString { "\tat $it\n" }

        cause?.let { cause ->
            copy += ("\n" + cause.message)
            val causeStackTrace = cause.stackTrace.take(5)
            copy += (causeStackTrace.joinToString { "\tat $it\n" })
        }
        if (suppressed.isNotEmpty()) {
            copy += ("\n" + suppressed.joinToString {
                "Suppressed: ${it.message}\n"
            })
        }
        context.copyText(copy)
        if (toast) Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    } else if (toast) Toast.makeText(context, "empty error message", Toast.LENGTH_SHORT).show()
}

fun Context.copyText(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)
}

fun ComponentName.lastClassName(): String {
    // "com.app.MainActivity" and ".MainActivity" both give "MainActivity"; a name with no dot is
    // returned whole.
    return this.shortClassName.substringAfterLast(".")
}

fun JSONObject.toListOfPairs(): List<Pair<String, Any>> {
    // Values are taken from get as they are, so nested objects and arrays stay unconverted, and
    // the order follows keys().
    return keys().asSequence().map { it to get(it) }.toList()
}
