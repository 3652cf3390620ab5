package art.pixai.pixai.ui.main.generate

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.obj
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

// Small aids for the generation tests: seeded accounts and tasks, and waiting
// while the app polls (its delays run on the main looper's clock).

internal val db get() = TestServer.server.db

/** A fresh account with [quota] credits and a verified email; returns its id. */
internal fun newUser(tag: String, quota: Int): String = synchronized(db) {
    val u = db.newUser(tag + System.nanoTime() % 100000, "$tag${System.nanoTime()}@gen.test", "secret1", false)
    u["quota"] = quota
    u["emailVerified"] = true
    u["id"].toString()
}

/** Logs [userId] in and opens the Generate screen as the app does. */
internal fun openGenerate(userId: String): GenerateActivity {
    loginAs(userId)
    val activity = Robolectric.buildActivity(GenerateActivity::class.java, GenerateActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
    settle(3000)
    return activity
}

/** A task of [userId] as the server holds it; [finish] lets the renderer stand-in complete it. */
internal fun seedTask(userId: String, prompts: String, finish: Boolean): String {
    val id = synchronized(db) {
        val id = db.newId()
        val p = obj("prompts" to prompts, "negativePrompts" to "lowres", "modelId" to "412", "width" to 512, "height" to 512,
            "samplingSteps" to 25, "samplingMethod" to "Euler a", "cfgScale" to 7, "batchSize" to 1, "priority" to 0,
            "autoPublish" to false, "isNsfw" to false, "isPrivate" to false, "hidePrompts" to false, "title" to "", "tags" to emptyList<String>())
        val t = stubs.server.stamp()
        db.tasks[id] = obj("id" to id, "userId" to userId, "parameters" to p, "outputs" to obj(), "status" to "running", "priority" to 0,
            "runnerId" to "stub-renderer", "startedAt" to t, "endAt" to null, "createdAt" to t, "updatedAt" to t, "favoritedAt" to null, "cost" to 1000)
        id
    }
    if (finish) {
        TestServer.server.api.schedule(id)
        waitUntil { synchronized(db) { db.tasks[id]?.get("status") } == "completed" }
    }
    return id
}

/** The picked photo, as the system picker hands it over: a content URI the resolver can read. */
internal fun picked(): Uri {
    val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 160, 60)) }
    val bytes = ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    val uri = Uri.parse("content://media.picker.test/picked/1")
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
    return uri
}

/** Runs the main looper, its clock moving [clockStep] ms a step (5x faster than real time), until [cond] or [ms] pass. */
internal fun waitUntil(ms: Long = 8000, clockStep: Long = 250, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(clockStep, TimeUnit.MILLISECONDS)
        if (cond()) return true
        Thread.sleep(50)
    }
    return cond()
}

/** A user's tap: past the debounce window of the last tap, then click and let it settle. */
internal fun tap(v: View, ms: Long = 800) {
    ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
    art.pixai.pixai.testkit.checkTappable(v)
    v.performClick()
    settle(ms)
}

/** Shown views of [cls] under [root], in tree order. */
internal fun <T : View> shownViews(root: View, cls: Class<T>): List<T> {
    val out = mutableListOf<T>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (cls.isInstance(v)) out += cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The first shown view with [id] under the activity's window (the window of a dialog with [root]). */
internal fun <T : View> Activity.shown(id: Int, root: View = window.decorView): T? {
    fun walk(v: View): View? {
        if (!v.isShown) return null
        if (v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    @Suppress("UNCHECKED_CAST")
    return walk(root) as T?
}

/** Every shown view with [id] under [root], outermost first. */
internal fun shownAll(root: View, id: Int): List<View> = shownViews(root, View::class.java).filter { it.id == id }

/** Taps the shown text [text] under [root] (a dialog's window, say), or its nearest clickable parent, scrolled into view first. */
internal fun clickTextIn(root: View, text: String) {
    val tv = shownViews(root, android.widget.TextView::class.java).firstOrNull { it.text.toString() == text }
        ?: error("no shown text '$text' in ${art.pixai.pixai.testkit.visibleTexts(root)}")
    var c: View? = tv
    while (c != null && !c.isClickable) c = c.parent as? View
    tap(art.pixai.pixai.testkit.scrollIntoView(c ?: tv))
}

/** The window of the dialog shown last (a sheet, an alert). */
internal fun latestDialogRoot(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

/** The shown views with ids under [root], as "name(w x h)", for failure messages. */
internal fun dump(root: View): String = shownViews(root, View::class.java).filter { it.id != View.NO_ID }.joinToString(" ") {
    "${runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("?")}(${it.width}x${it.height})"
}
