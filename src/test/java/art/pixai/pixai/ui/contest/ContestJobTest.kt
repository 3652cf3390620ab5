package art.pixai.pixai.ui.contest

import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.generate.GenerateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J36: the current contest shows its prize, rules and entries; joining opens Generate. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ContestJobTest {
    @Test
    fun contestShowsItsEntriesAndJoinOpensGenerate() {
        val screen = Robolectric.buildActivity(ContestDetailActivity::class.java, ContestDetailActivity.getIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        settle(3500)
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Spring Contest", "Green fields", "Amber", screen.getString(R.string.task_detail_to_generate_label))))
        assertTrue(shown.toString(), shown.any { it.contains("100000 credits") } && shown.any { it.contains("Tag your work with Spring Contest") })
        assertFalse(shown.toString(), "Red dusk" in shown || "Blue hour" in shown)

        tap(screen.findViewById<android.view.View>(R.id.funcToGenerate)!!)
        val join = shadowOf(screen).nextStartedActivity
        assertEquals(GenerateActivity::class.java.name, join?.component?.className)
    }
}
