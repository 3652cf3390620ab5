package art.pixai.pixai.ui.setting

import androidx.appcompat.app.AppCompatDelegate
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.ui.login.advance
import art.pixai.pixai.ui.login.pump
import art.pixai.pixai.ui.login.hangReport
import art.pixai.pixai.ui.login.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** App settings: log out; choose the language. */
@RunWith(AppRunner::class)
class SettingJobTest {

    private var screen: ActivityController<SettingActivity>? = null

    private fun openSettings(): SettingActivity {
        loginAs("3")
        screen = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.getIntent(RuntimeEnvironment.getApplication())).setup()
        return screen!!.get().also { pump(1500) }
    }

    private val watch = hangReport()

    @After
    fun backToSystemDefaults() {
        watch.interrupt()
        // AppCompat keeps every undestroyed activity (statically) and recreates them all on a theme change.
        screen?.pause()?.stop()?.destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun logOutReturnsToTheLoggedOutState() {
        val a = openSettings()
        assertTrue(LoginKits.isLogin())
        a.tap("Log out")
        a.tap("Confirm", 1500)
        assertTrue(a.isFinishing)
        assertEquals("", GlobalValues.token)
        assertNull(GlobalValues.user)
        assertFalse(LoginKits.isLogin())
    }

    @Test
    fun languageChangesFromItsMenu() {
        // An open dropdown asks for a frame every frame; frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val a = openSettings()
        a.tap("Language"); advance(500)
        a.tap("Japanese")
        assertEquals("ja", GlobalValues.locale.language)
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // A theme change is not driven here: AppCompat then recreates the screen, and Robolectric's
        // recreate of a screen with a menu window open fails in its own window-focus step.
    }
}
