// Stand-in for the app's backend: the HTTP server (GraphQL at /graphql, single or batched; the REST
// endpoints for the user, uploads, media, caption and annotate; the OAuth pages) and main().
package stubs.server

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.lang.reflect.Field
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer(val port: Int = 0) {
    private val dir = projectDir()
    val db = Db(dir).also { it.seed(File(dir, "stubs/server/data.json")) }
    val api = Api(db, (File(dir, "stubs/server/schema.graphqls").takeIf { it.isFile } ?: File(dir, "src/main/graphql/schema.graphqls")).readText())
    private val ops = Ops(api)
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null

    val baseUrl: String get() = "http://127.0.0.1:${http?.address?.port ?: error("not started")}"

    fun start(): StubServer {
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 64).apply {
            executor = pool
            createContext("/") { ex -> runCatching { handle(ex) }.onFailure { it.printStackTrace(); runCatching { send(ex, 500, mapOf("detail" to it.toString())) } }; ex.close() }
            start()
        }
        return this
    }

    fun stop() { http?.stop(0); pool?.shutdownNow(); api.close() }

    /** The last code issued for [intent] (VerifyEmail, ChangeEmail, ResetPassword, WithdrawAccount) to a user id or email. */
    fun verificationCode(intent: String, userIdOrEmail: String): String? = synchronized(db) { db.codes["$intent|$userIdOrEmail"] }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        val base = ex.requestHeaders.getFirst("Host")?.let { "http://$it" } ?: baseUrl
        val token = ex.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer ", "")?.trim()?.ifEmpty { null }
        val user = synchronized(db) { db.userByToken(token) }
        val seg = path.trim('/').split('/')
        when {
            path == "/graphql" && method == "POST" -> graphql(ex, Ctx(db, user, base))
            path == "/v1/user/me" && method == "GET" -> if (user == null) send(ex, 401, mapOf("detail" to "Not authenticated")) else {
                val r = api.execute(mapOf("query" to ME_QUERY), Ctx(db, user, base))
                send(ex, 200, mapOf("info" to (r["data"] as? Map<*, *>)?.get("me")))
            }
            seg.size == 3 && seg[0] == "upload" && (method == "PUT" || method == "POST") -> upload(ex, seg[1], seg[2], base)
            seg.size in 2..3 && seg[0] == "media" && method == "GET" -> {
                val m = synchronized(db) { db.media[seg[1]] }
                if (m == null) send(ex, 404, mapOf("detail" to "Unknown media")) else send(ex, 200, m.bytes, m.contentType)
            }
            seg.size == 3 && seg[0] == "v1" && seg[1] == "caption" && method == "GET" -> {
                val img = synchronized(db) { db.media[seg[2]] }?.let { Render.decode(it.bytes) }
                if (img == null) send(ex, 422, mapOf("detail" to "Unknown or undecodable media ${seg[2]}"))
                else send(ex, 200, mapOf("output" to listOf(Render.caption(img).joinToString(", "))))
            }
            path == "/v1/annotate" && method == "POST" -> annotate(ex, user, base)
            seg.size == 2 && seg[0] == "auth" && seg[1] in setOf("twitter", "discord", "google") && method == "GET" -> auth(ex, seg[1], base)
            else -> send(ex, 404, mapOf("detail" to "Not found: $method $path"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun graphql(ex: HttpExchange, ctx: Ctx) {
        val parsed = runCatching { Json.parse(ex.requestBody.readBytes().decodeToString()) }.getOrNull()
        if (parsed !is Map<*, *> && parsed !is List<*>) return send(ex, 400, mapOf("errors" to listOf(mapOf("message" to "Body must be a JSON object or array",
            "extensions" to mapOf("code" to "BAD_REQUEST")))))
        val result: Any = if (parsed is List<*>) parsed.map { api.execute(it as? Map<String, Any?> ?: emptyMap(), ctx) } else api.execute(parsed as Map<String, Any?>, ctx)
        // A refresh (alone or in a batch) with a missing or unknown token is answered with 401: that is what makes the app drop its token.
        val pairs = if (parsed is List<*>) parsed.zip(result as List<*>) else listOf(parsed to result)
        val unauth = pairs.any { (req, res) -> (req as? Map<*, *>)?.get("operationName") == "refreshToken" &&
            ((res as Map<*, *>)["errors"] as? List<*>)?.any { ((it as Map<*, *>)["extensions"] as? Map<*, *>)?.get("code") == "UNAUTHENTICATED" } == true }
        send(ex, if (unauth) 401 else 200, synchronized(db) { Json.write(result) }.toByteArray(), "application/json", ctx.outHeaders)
    }

    private fun upload(ex: HttpExchange, kind: String, id: String, base: String) {
        val body = ex.requestBody.readBytes()
        val ct = ex.requestHeaders.getFirst("Content-Type")
        val (filename, type, bytes) = if (kind == "direct") multipartFile(body, ct ?: "") ?: return send(ex, 400, mapOf("success" to false,
            "errors" to listOf(mapOf("code" to 400, "message" to "No multipart part named \"file\"")), "messages" to emptyList<Any>()))
            else Triple(null, ct, body)
        val up = synchronized(db) { db.uploads[id]?.also { it.bytes = bytes; it.filename = filename; if (it.contentType == null || it.contentType!!.endsWith("*")) it.contentType = type } }
            ?: return send(ex, 404, mapOf("success" to false, "errors" to listOf(mapOf("code" to 404, "message" to "Unknown upload $id")), "messages" to emptyList<Any>()))
        if (kind == "s3") return send(ex, 200, ByteArray(0), "text/plain")
        send(ex, 200, mapOf("result" to mapOf("id" to up.id, "filename" to (filename ?: up.id), "uploaded" to iso(stamp()), "requireSignedURLs" to false,
            "variants" to listOf("$base/media/${up.id}")), "success" to true, "errors" to emptyList<Any>(), "messages" to emptyList<Any>()))
    }

    private fun annotate(ex: HttpExchange, user: Obj?, base: String) {
        val b = runCatching { Json.parse(ex.requestBody.readBytes().decodeToString()) as Map<*, *> }.getOrNull() ?: return send(ex, 422, mapOf("detail" to "Body must be JSON"))
        val src = synchronized(db) { db.media[b["mediaId"]?.toString()] }?.let { Render.decode(it.bytes) }
            ?: return send(ex, 422, mapOf("detail" to "Unknown or undecodable mediaId ${b["mediaId"]}"))
        val out = Render.annotate(src, b["method"]?.toString() ?: "", b["resolution"].num()?.toInt() ?: 0)
        val id = synchronized(db) { db.newId().also { db.media[it] = MediaFile(it, user?.id, Render.png(out), "image/png", out.width, out.height) } }
        send(ex, 200, mapOf("data" to mapOf("media" to mapOf("id" to id, "urls" to listOf(mapOf("variant" to "PUBLIC", "url" to "$base/media/$id"))))))
    }

    private fun auth(ex: HttpExchange, provider: String, base: String) {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val key = if (provider == "twitter") "state" else "code"
        val value = q[key]
        if (value == null) {
            val next = "$base/auth/$provider?$key=ok" + (q["token"]?.let { "&token=$it" } ?: "")
            val html = "<!doctype html><html><head><meta http-equiv=\"refresh\" content=\"1;url=$next\"><title>Sign in with $provider</title></head>" +
                "<body><p>Test sign-in with $provider.</p><a id=\"continue\" href=\"$next\">Continue</a></body></html>"
            return send(ex, 200, html.toByteArray(), "text/html; charset=utf-8")
        }
        val headers = LinkedHashMap<String, String>()
        val token = synchronized(db) {
            val link = q["token"]?.let { db.userByToken(it) ?: return@synchronized null }
            val u = ops.externalUser(provider, "$provider-$value", "${provider.replaceFirstChar { it.uppercase() }} user $value", link)
            Ctx(db, u, base).also { it.signIn(u) }.outHeaders.also(headers::putAll)["token"]
        } ?: return send(ex, 401, mapOf("detail" to "Unknown token"))
        send(ex, 200, Json.write(mapOf("token" to token)).toByteArray(), "application/json", headers)
    }

    private fun send(ex: HttpExchange, status: Int, body: Any?) = send(ex, status, Json.write(body).toByteArray(), "application/json")

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String, extra: Map<String, String> = emptyMap()) {
        ex.responseHeaders.set("Content-Type", type)
        extra.forEach { (k, v) -> exactHeader(ex.responseHeaders, k, v) }
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Walks up from the working directory to the project that holds stubs/server (or -Dstubs.projectDir). */
        fun projectDir(): File = System.getProperty("stubs.projectDir")?.let(::File)
            ?: generateSequence(File("").absoluteFile) { it.parentFile }.firstOrNull { File(it, "src/main/graphql/schema.graphqls").isFile }
            ?: File("").absoluteFile

        /**
         * JDK's Headers capitalise names ("Token"), but the app's GraphqlTokenInterceptor looks for exactly
         * "token"; so the name goes straight into the header map (OkHttp lookups ignore case either way).
         */
        @Suppress("UNCHECKED_CAST")
        private val rawMap: ((Headers) -> MutableMap<String, List<String>>)? = runCatching {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val off = unsafe.javaClass.getMethod("objectFieldOffset", Field::class.java).invoke(unsafe, Headers::class.java.getDeclaredField("map")) as Long
            val get = unsafe.javaClass.getMethod("getObject", Any::class.java, Long::class.javaPrimitiveType)
            val f = { h: Headers -> get.invoke(unsafe, h, off) as MutableMap<String, List<String>> }
            f.also { it(Headers()) }
        }.getOrNull()

        private fun exactHeader(h: Headers, name: String, value: String) {
            val m = rawMap?.invoke(h)
            if (m != null) m[name] = listOf(value) else h.set(name, value)
        }

        private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
            outer@ for (i in from..hay.size - needle.size) { for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer; return i }
            return -1
        }

        /** The part named "file" of a multipart/form-data body: (filename, content type, bytes). */
        fun multipartFile(body: ByteArray, contentType: String): Triple<String?, String?, ByteArray>? {
            val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return null
            val delim = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
            var pos = indexOf(body, delim.copyOfRange(2, delim.size), 0)
            while (pos >= 0) {
                val headStart = pos + delim.size
                val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), headStart).takeIf { it >= 0 } ?: return null
                val next = indexOf(body, delim, headEnd + 4).takeIf { it >= 0 } ?: return null
                val head = String(body, headStart, headEnd - headStart, Charsets.ISO_8859_1)
                if (Regex("name=\"file\"").containsMatchIn(head)) return Triple(Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                    Regex("(?i)content-type:\\s*([^\\s;]+)").find(head)?.groupValues?.get(1), body.copyOfRange(headEnd + 4, next))
                pos = next + 2
            }
            return null
        }

        private const val MEDIA_BASE = "fragment MediaBase on Media { id type width height urls { variant url } imageType fileUrl duration thumbnailUrl hlsUrl size }"
        const val ME_QUERY = "query { me { __typename ...UserBase } } $MEDIA_BASE fragment UserBase on User { id email emailVerified username displayName " +
            "createdAt updatedAt avatarMedia { __typename ...MediaBase } coverMedia { __typename ...MediaBase } followedByMe followingMe blockedByMe " +
            "followerCount followingCount inspiredCount membership { __typename membershipId tier privilege } isGuest isAdmin }"
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println("Backend stand-in listening on ${server.baseUrl} (GraphQL at ${server.baseUrl}/graphql)")
    Thread.currentThread().join()
}
