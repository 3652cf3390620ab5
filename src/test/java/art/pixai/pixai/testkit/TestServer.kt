package art.pixai.pixai.testkit

import stubs.server.StubServer

/**
 * The replacement backend, started once per test JVM on a free port; the app's server setting
 * ("app.server") points at it before any client is built. It is kept in the system properties, so
 * the runner (outside Robolectric's sandbox) and the tests (inside it) find the same one.
 */
object TestServer {
    val server: StubServer by lazy {
        System.getProperties()["app.server.instance"] as StubServer?
            ?: StubServer().start().also {
                System.getProperties()["app.server.instance"] = it
                System.setProperty("app.server", it.baseUrl)
            }
    }
}
