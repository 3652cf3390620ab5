/*
 * Runs the Generate screen end to end against the test server. Each test makes a fresh user with a
 * set credit balance through newUser, opens Generate as that user, types a prompt and taps
 * generate, then inspects what the server stored. Helpers from the package's kit do the work:
 * shown finds the first visible view with an id in the activity or in a dialog's window, tap and
 * clickTextIn click after the debounce wait, and waitUntil polls while it moves the main looper's
 * clock. Tasks are found by the user's id in db, read under a lock.
 */
package art.pixai.pixai.ui.main.generate

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.tasks.detail.GenerationTaskDetailActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.NumberFormat

/** Generate from a prompt with a chosen model, LoRA and ControlNet; the price shown is the pricing script's. */
@RunWith(AppRunner::class)
class GenerateJobTest {

    /**
     * Sets the prompt through the EditText inside the prompt layout; the !! fails the test if the
     * field is not shown.
     */
    private fun GenerateActivity.typePrompt(text: String) {
        shown<TextInputLayout>(R.id.param_prompts)!!.editText!!.setText(text)
        settle(500)
    }

    /**
     * Null while the cost view is not shown; callers wait until it holds a non-empty price.
     */
    private fun GenerateActivity.shownCost(): String? =
        shown<TextView>(R.id.textGenerateCost)?.text?.toString()

    @Test
    fun promptWithModelAndLoraMakesTaskAndImage() {
        // 50,000 credits pay for the task; tooFewCreditsShowsError uses 10 for the opposite case.
        val user = newUser("gen", 50_000)
        val activity = openGenerate(user)
        activity.typePrompt("a red fox in snow")
        // Picks the model by its card title, opens the LoRA picker, and chooses Watercolour in it.
        clickTextIn(activity.window.decorView, "Classic Base")
        activity.clickText(activity.getString(R.string.generation_lora_lora))
        clickTextIn(activity.window.decorView, "Watercolour")
        tap(activity.shown(R.id.funcConfirm, latestDialogRoot())!!) // the LoRA at its default weight
        // The price is read only once it is non-empty, after the LoRA has been added.
        waitUntil { activity.shownCost().isNullOrEmpty().not() }
        val shownPrice = activity.shownCost()

        tap(activity.shown(R.id.funcGenerate)!!, 2500)
        // The last task in db with this user's id; null means the tap created none, and the
        // message then lists the screen's texts.
        val task = synchronized(db) { db.tasks.values.lastOrNull { it["userId"] == user } }
        assertNotNull("no task created; screen: ${activity.texts()}", task)
        val p = task!!["parameters"] as Map<*, *>
        assertEquals("a red fox in snow", p["prompts"].toString().trim())
        // Either model id passes.
        assertTrue("model: ${p["modelId"]}", p["modelId"]?.toString() in setOf("402", "412"))
        // The lora parameter is a map keyed by model id, and one of its keys must be 403 or 413.
        assertTrue("lora: ${p["lora"]}", (p["lora"] as? Map<*, *>)?.keys?.any { it.toString() in setOf("403", "413") } == true)
        // the price the user saw is the one the server charged (its pricing mirrors the script)
        assertEquals(NumberFormat.getNumberInstance().format(task["cost"] as Int), shownPrice)

        // Generating also starts the task detail screen, which the test builds from the captured
        // intent.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GenerationTaskDetailActivity::class.java.name, next?.component?.className)
        val detail = Robolectric.buildActivity(GenerationTaskDetailActivity::class.java, next).setup().get()
        // A batch shows its images without the single image's actions: done when none is still generating.
        val done = waitUntil(15000) {
            // Done once no generating view is shown and the image view has a drawable; 15 s gives
            // the task time to finish.
            detail.shown<android.view.View>(R.id.generatingView) == null && detail.shown<ImageView>(R.id.image)?.drawable != null
        }
        assertTrue("finished image not shown: ${dump(detail.window.decorView)}", done)
    }

    @Test
    fun controlNetMethodAndImageGoWithTheTask() {
        val user = newUser("cnet", 50_000)
        val activity = openGenerate(user)
        activity.typePrompt("a castle on a hill")
        clickTextIn(activity.window.decorView, "Classic Base") // ControlNet needs a non-SDXL model
        activity.clickText(activity.getString(R.string.generation_control_net_control))
        tap(activity.shown(R.id.imageContainer)!!) // the empty ControlNet slot
        // The ControlNet sheet is the latest dialog here; its window is kept as sheet because the
        // method list opens another dialog above it.
        val sheetDialog = ShadowDialog.getLatestDialog()
        val sheet = sheetDialog.window!!.decorView
        val method = activity.getString(R.string.generation_control_net_method)
        assertTrue("sheet: ${dump(sheet)}", waitUntil { method in visibleTexts(sheet) })
        clickTextIn(sheet, method)
        // latestDialogRoot now returns the method list dialog, not the sheet.
        val methods = latestDialogRoot()
        assertTrue(waitUntil { "canny" in visibleTexts(methods) })
        clickTextIn(methods, "canny")
        // Once chosen, canny shows on the sheet.
        assertTrue(waitUntil { "canny" in visibleTexts(sheet) })

        // The origin image slot is searched within the sheet's window.
        tap(activity.shown(R.id.originImageContainer, sheet)!!)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no picker opened", pick)
        // picked() registers a readable content URI with the resolver, and the test returns it as
        // the picker's data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked()))
        // the annotated image is in once its weight can be set
        assertTrue("not annotated: ${dump(sheet)}", waitUntil { activity.shown<android.view.View>(R.id.sliderControlNetWeight, sheet) != null })
        // The sheet is closed before generate is tapped.
        sheetDialog.dismiss()

        tap(activity.shown(R.id.funcGenerate)!!)
        assertTrue(waitUntil { synchronized(db) { db.tasks.values.any { it["userId"] == user } } })
        // The task must carry exactly one ControlNet of type canny, and its mediaId must name a
        // media entry in db, which shows the image was uploaded.
        val cn = synchronized(db) { (db.tasks.values.last { it["userId"] == user }["parameters"] as Map<*, *>)["controlNets"] as List<*> }
        val net = cn.single() as Map<*, *>
        assertEquals("canny", net["type"])
        assertNotNull(synchronized(db) { db.media[net["mediaId"]] })
    }

    @Test
    fun tooFewCreditsShowsError() {
        val user = newUser("poor", 10)
        val activity = openGenerate(user)
        activity.typePrompt("a small boat")
        // 10 credits are below the price, so the error text must appear, no task may exist, and
        // the balance must stay at 10.
        tap(activity.shown(R.id.funcGenerate)!!, 1000)
        val error = activity.getString(R.string.guest_error_not_enough_credits_description)
        assertTrue(activity.texts().toString(), waitUntil { error in activity.texts() })
        assertEquals(0, synchronized(db) { db.tasks.values.count { it["userId"] == user } })
        assertEquals(10, synchronized(db) { db.users[user]!!["quota"] })
    }

    @Test
    fun highPrioritySurchargeIsShownAndCharged() {
        val user = newUser("prio", 50_000)
        val activity = openGenerate(user)
        activity.typePrompt("a lantern at dusk")
        waitUntil { activity.shownCost().isNullOrEmpty().not() }
        // Waits 1500 ms so any reprice from the model's default parameters lands before the base
        // price is read.
        settle(1500) // the model's default parameters may still reprice
        // Parses the shown price with the locale's number format, so 1,000 becomes 1000.
        val normal = NumberFormat.getNumberInstance().parse(activity.shownCost()!!)!!.toInt()
        tap(activity.shown(R.id.check_high_priority)!!)
        // High priority must add 500 to the shown price, in the same format, so 1,000 becomes
        // 1,500.
        assertTrue(waitUntil { activity.shownCost() == NumberFormat.getNumberInstance().format(normal + 500) })
        tap(activity.shown(R.id.funcGenerate)!!, 2500)
        val task = synchronized(db) { db.tasks.values.lastOrNull { it["userId"] == user } }
        assertNotNull(task)
        // The stored task must have priority 1000 and a cost of the base price plus 500.
        assertEquals(1000, (task!!["parameters"] as Map<*, *>)["priority"])
        assertEquals(normal + 500, task["cost"])
    }

    @Test
    fun guestWithoutCreditsIsSentToLogIn() {
        // An account made with its last flag set and a quota of zero, which the test treats as a
        // guest.
        val guest = synchronized(db) { db.newUser(null, null, null, true).also { it["quota"] = 0 }["id"].toString() }
        val activity = openGenerate(guest)
        activity.typePrompt("a paper boat")
        tap(activity.shown(R.id.funcGenerate)!!, 2000)
        // The guest must be sent to LoginActivity, and no task may be created.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(0, synchronized(db) { db.tasks.values.count { it["userId"] == guest } })
    }
}
