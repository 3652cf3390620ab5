package art.pixai.pixai.testkit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not part of the test suite): starts the replacement server, launches the app
 * from its manifest's launcher under Robolectric, follows the activities it starts, and prints
 * each screen's activity and visible texts; on x86 it also writes target/screens/N.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("server: ${System.getProperty("app.server")}")
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var step = 0
        while (intent != null && step < 5) {
            step++
            val name = intent.component!!.className
            val activity = try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            } catch (e: Throwable) {
                println("screen $step: $name failed to start: $e")
                return
            }
            settle(4000)
            println("screen $step: ${activity.javaClass.name}")
            activity.texts().forEach { println("  text: $it") }
            shot(activity, step)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun shot(activity: Activity, step: Int) {
        if (System.getProperty("os.arch") !in setOf("amd64", "x86_64")) return
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/screens/$step.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.absolutePath}")
    }
}
