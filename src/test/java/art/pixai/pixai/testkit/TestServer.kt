package art.pixai.pixai.testkit

import stubs.server.StubServer

/**
 * The replacement backend, started once per test JVM on a free port; the app's server setting
 * ("app.server") points at it before any client is built.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer().start().also { System.setProperty("app.server", it.baseUrl) }
    }
}
