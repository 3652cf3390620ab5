package art.pixai.pixai.testkit

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.Store
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.server.StubServer
import java.util.Collections

/**
 * Runs app tests: the replacement server starts (once per test JVM) before Robolectric creates the
 * application, whose clients read the server setting. The server's classes load outside
 * Robolectric's sandbox, so the runner and every test share that one server. An app crash on a
 * background thread (which Crashlytics would end the process for) fails the test that caused it.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestServer.server
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes += e }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server").build()

    override fun methodBlock(method: FrameworkMethod): Statement {
        val test = super.methodBlock(method)
        return object : Statement() {
            override fun evaluate() {
                crashes.clear()
                test.evaluate()
                crashes.firstOrNull()?.let { throw AssertionError("the app crashed on a background thread", it) }
            }
        }
    }

    private companion object {
        val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    }
}

/** Logs the app in as a user of the server's data, as a login does: the user id, then Store.login with its token; returns once the app has the user. */
fun loginAs(userId: String) {
    // FileProvider keeps each authority's roots in a static cache, which would still point at an
    // earlier test's data directory (each test gets a new one); the cropper hands out its files through one.
    runCatching { (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
    GlobalValues.userId = userId
    Store.instance.login(TestServer.server.db.issueToken(userId))
    settle(1500)
    // The app counts a user as logged in once their user info has come back from the server.
    art.pixai.pixai.ui.main.generate.waitUntil { GlobalValues.user?.id == userId }
}
