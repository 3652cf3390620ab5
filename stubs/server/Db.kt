// Stand-in for the app's backend: the in-memory state (users, tokens, media, content, relations),
// JSON helpers, paging, pricing, and the loader of the operator's seed data (data.json).
@file:Suppress("UNCHECKED_CAST")

package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

typealias Obj = MutableMap<String, Any?>

fun obj(vararg p: Pair<String, Any?>): Obj = linkedMapOf(*p)

/** A failure that becomes a GraphQL error with extensions.code. */
class ApiError(val code: String, msg: String) : RuntimeException(msg)

fun apiFail(code: String, msg: String): Nothing = throw ApiError(code, msg)
fun notFound(what: String): Nothing = apiFail("NOT_FOUND", "$what not found")
fun badInput(msg: String): Nothing = apiFail("BAD_USER_INPUT", msg)

object Json {
    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    fun parse(text: String): Any? = plain(JsonParser.parseString(text))
    fun plain(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e is JsonObject -> e.entrySet().associateTo(LinkedHashMap<String, Any?>()) { it.key to plain(it.value) }
        e is JsonArray -> e.map { plain(it) }.toMutableList()
        e is JsonPrimitive && e.isBoolean -> e.asBoolean
        e is JsonPrimitive && e.isNumber -> e.asBigDecimal.let { n ->
            if (n.stripTrailingZeros().scale() <= 0) n.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it } else n.toDouble()
        }
        else -> e.asString
    }
    fun write(v: Any?): String = gson.toJson(v)
}

private val isoFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
fun iso(i: Instant): String = isoFmt.format(i)
fun stamp(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)
fun toInstant(v: Any?): Instant? = when (v) {
    is Instant -> v
    is Number -> Instant.ofEpochMilli(v.toLong())
    is String -> runCatching { Instant.parse(v) }.getOrNull() ?: runCatching { Instant.parse(v + "T00:00:00Z") }.getOrNull()
    else -> null
}

fun sha256(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
private val rnd = SecureRandom()
fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }
fun randomCode(): String = (100000 + rnd.nextInt(900000)).toString()

@Suppress("UNCHECKED_CAST")
fun Any?.asObj(): Obj? = this as? Obj
@Suppress("UNCHECKED_CAST")
fun Any?.asList(): List<Any?> = (this as? List<Any?>) ?: emptyList()
fun Any?.num(): Double? = when (this) { is Number -> toDouble(); is String -> toDoubleOrNull(); else -> null }
val Obj.id: String get() = this["id"].toString()

class MediaFile(val id: String, val userId: String?, val bytes: ByteArray, val contentType: String,
                val width: Int?, val height: Int?, val createdAt: Instant = stamp())

class Upload(val id: String, val userId: String?, var contentType: String?, var bytes: ByteArray? = null, var filename: String? = null)

/** All state; every access happens while holding the monitor of this object. */
class Db(val projectDir: File) {
    private val seq = AtomicLong(1_000_000)
    fun newId(): String = seq.incrementAndGet().toString()
    val startedAt: Instant = stamp()
    private val hmacKey = randomToken(16)

    val users = LinkedHashMap<String, Obj>()
    val tokens = HashMap<String, String>()
    val media = HashMap<String, MediaFile>()
    val uploads = HashMap<String, Upload>()
    val artworks = LinkedHashMap<String, Obj>()
    val tags = LinkedHashMap<String, Obj>()
    val messages = LinkedHashMap<String, Obj>()
    val models = LinkedHashMap<String, Obj>()
    val versions = LinkedHashMap<String, Obj>()
    val tasks = LinkedHashMap<String, Obj>()
    val trainings = LinkedHashMap<String, Obj>()
    val notifications = LinkedHashMap<String, Obj>()
    val contests = LinkedHashMap<String, Obj>()
    val mangas = LinkedHashMap<String, Obj>()
    val templates = LinkedHashMap<String, Obj>()
    val settings = LinkedHashMap<String, Obj>()
    val quotaLogs = ArrayList<Obj>()
    val reports = ArrayList<Obj>()
    /** Store receipts the app asked to verify (all refused: no store is here to check them against). */
    val receipts = ArrayList<Obj>()
    /** Relations as "kind|userId|targetId": like, likeModel, bookmark, likeManga, follow, followPrivate, block. */
    val marks = HashSet<String>()
    /** Verification codes by "intent|userId" or "intent|email". */
    val codes = HashMap<String, String>()
    var data: Obj = obj()

    fun mark(kind: String, user: String?, target: String) = user != null && "$kind|$user|$target" in marks
    fun setMark(kind: String, user: String, target: String, on: Boolean) { if (on) marks += "$kind|$user|$target" else marks -= "$kind|$user|$target" }
    fun markers(kind: String, target: String) = marks.filter { it.startsWith("$kind|") && it.endsWith("|$target") }.map { it.split("|")[1] }
    fun marked(kind: String, user: String) = marks.filter { it.startsWith("$kind|$user|") }.map { it.split("|")[2] }

    fun issueToken(userId: String): String = randomToken().also { tokens[it] = userId }
    fun userByToken(token: String?): Obj? = token?.let { tokens[it] }?.let { users[it] }?.takeIf { it["banned"] != true }
    fun intercomHash(userId: String): String {
        val mac = Mac.getInstance("HmacSHA256"); mac.init(SecretKeySpec(hmacKey.toByteArray(), "HmacSHA256"))
        return mac.doFinal(userId.toByteArray()).joinToString("") { "%02x".format(it) }
    }
    fun hashPassword(pw: String): String { val salt = randomToken(8); return salt + ":" + sha256(salt + pw) }
    fun checkPassword(u: Obj, pw: String?): Boolean {
        val (salt, h) = (u["password"] as? String ?: return false).split(":")
        return pw != null && sha256(salt + pw) == h
    }

    fun config(name: String): Any? = (data["config"] as? Map<String, Any?>)?.get(name)
    fun constant(name: String): Any? = (config("constants") as? Map<*, *>)?.get(name)
    fun constInt(name: String, def: Int): Int = constant(name).num()?.toInt() ?: def

    // ---- users and quota ----
    fun newUser(username: String?, email: String?, password: String?, guest: Boolean): Obj {
        val id = newId()
        val t = stamp()
        var name = (username ?: email?.substringBefore('@') ?: "guest_$id").replace(Regex("[^A-Za-z0-9_.]"), "_").take(24).ifEmpty { "user" }
        if (users.values.any { it["username"] == name }) name = "${name}_$id"
        val u = obj("id" to id, "username" to name, "displayName" to if (guest) "Guest" else name, "email" to email,
            "password" to password?.let(::hashPassword), "emailVerified" to false, "isGuest" to guest, "isAdmin" to false,
            "createdAt" to t, "updatedAt" to t, "quota" to 0, "profiles" to obj(), "externalProfiles" to mutableListOf<Obj>(),
            "referralCode" to randomToken(4).uppercase(), "membership" to null)
        users[id] = u
        addQuota(u, constInt("registerGift", 0), "register_gift", null)
        return u
    }

    fun addQuota(u: Obj, amount: Int, type: String, extra: Any?) {
        if (amount == 0) return
        u["quota"] = (u["quota"].num()?.toInt() ?: 0) + amount
        val t = stamp()
        quotaLogs += obj("id" to newId(), "userId" to u.id, "amount" to amount, "type" to type, "extra" to extra, "createdAt" to t, "updatedAt" to t)
    }

    fun spend(u: Obj, amount: Int, type: String, extra: Any?) {
        if ((u["quota"].num()?.toInt() ?: 0) < amount) apiFail("INSUFFICIENT_BALANCE", "Insufficient balance: $amount needed, ${u["quota"]} available")
        addQuota(u, -amount, type, extra)
    }

    fun notify(userId: String, type: String, actor: String?, refId: String?, refType: String?, refTitle: String?, artworkId: String? = null, title: String? = null, content: String? = null) {
        if (actor != null && actor == userId) return
        val t = stamp()
        val id = newId()
        notifications[id] = obj("id" to id, "type" to type, "userId" to userId, "extra" to obj(), "relatedUserIds" to listOfNotNull(actor),
            "refId" to refId, "refType" to refType, "refTitle" to refTitle, "artworkId" to artworkId, "title" to title, "content" to content,
            "createdAt" to t, "updatedAt" to t, "unread" to true)
    }

    // ---- tags ----
    fun tagByName(name: String, create: Boolean = true): Obj? = tags.values.firstOrNull { it["name"].toString().equals(name, true) }
        ?: if (!create || name.isBlank()) null else { val t = stamp(); val id = newId()
            obj("id" to id, "name" to name.trim(), "category" to "general", "weight" to 0.0, "createdAt" to t, "updatedAt" to t, "extra" to obj()).also { tags[id] = it } }

    // ---- pricing: the same numbers the pricing script gets as its config ----
    fun pricing(p: Map<String, Any?>, user: Obj?): Obj {
        val cfg = ((config("jslib.pricing") as? Map<String, Any?>)?.get("config") as? Map<String, Any?>) ?: emptyMap()
        fun c(k: String, d: Double) = cfg[k].num() ?: d
        val w = p["width"].num()?.toInt()?.takeIf { it > 0 } ?: 512
        val h = p["height"].num()?.toInt()?.takeIf { it > 0 } ?: 512
        val steps = p["samplingSteps"].num()?.toInt()?.takeIf { it > 0 } ?: 25
        val batch = (p["batchSize"].num()?.toInt() ?: 1).coerceIn(1, 8)
        val unit = Math.round(c("basePrice", 1000.0) * (w.toDouble() * h / (512.0 * 512)) * (steps / c("baseSteps", 25.0))).toInt()
        val items = mutableListOf<Obj>(obj("key" to "image", "name" to "Image", "spec" to "${w}x$h, $steps steps × $batch", "unitPrice" to unit, "originalPrice" to unit * batch, "totalPrice" to unit * batch))
        val up = p["upscale"].num() ?: 1.0
        if (up > 1.0) { val x = Math.round(unit * batch * (up - 1) * c("upscaleFactor", 1.0)).toInt(); items += obj("key" to "upscale", "name" to "Upscale", "spec" to "×$up", "unitPrice" to x, "originalPrice" to x, "totalPrice" to x) }
        val loras = (p["lora"] as? Map<*, *>)?.size ?: 0
        if (loras > 0) { val x = loras * c("loraPrice", 0.0).toInt(); items += obj("key" to "lora", "name" to "LoRA", "spec" to "$loras", "unitPrice" to c("loraPrice", 0.0).toInt(), "originalPrice" to x, "totalPrice" to x) }
        if ((p["animateDiff"] as? Map<*, *>)?.get("enabled") == true) { val x = unit * batch; items += obj("key" to "animate", "name" to "Animation", "spec" to "on", "unitPrice" to x, "originalPrice" to x, "totalPrice" to x) }
        val prio = p["priority"].num()?.toInt() ?: 0
        val channel = priorityChannels(p["model"]?.toString()).filter { (it["priority"].num()?.toInt() ?: 0) <= prio }.maxByOrNull { it["priority"].num() ?: 0.0 }
        val pc = channel?.get("quotaCost").num()?.toInt() ?: 0
        if (pc > 0) items += obj("key" to "priority", "name" to "Priority", "spec" to channel?.get("name"), "unitPrice" to pc, "originalPrice" to pc, "totalPrice" to pc)
        val original = items.sumOf { it["totalPrice"] as Int }
        val discount = if (user?.get("emailVerified") == true) c("verifiedDiscount", 0.0) else 0.0
        return obj("items" to items, "originalPrice" to original, "actualPrice" to Math.round(original * (1 - discount)).toInt())
    }

    fun priorityChannels(model: String?): List<Obj> = (data["priorityChannels"] as? List<Obj>).orEmpty()
        .filter { model == null || it["models"] == null || model in it["models"].asList() }
        .map { obj("priority" to it["priority"], "model" to (model ?: "default"), "name" to it["name"], "quotaCost" to it["quotaCost"]) }

    fun statistics(priority: Int, model: String?): Obj {
        val waiting = tasks.values.count { it["status"] in setOf("waiting", "running") && (it["priority"].num()?.toInt() ?: 0) == priority &&
            (model == null || (it["parameters"] as? Map<*, *>)?.get("model") == model) }
        return obj("priority" to priority, "model" to (model ?: "default"), "intendingWaitingTime" to waiting * 1.0 + 1.0, "waitingNum" to waiting)
    }

    // ---- seed ----
    fun seed(file: File) {
        if (!file.exists()) return
        data = Json.parse(file.readText()) as Obj
        val t0 = stamp()
        fun ts(o: Obj, i: Int) { listOf("createdAt", "updatedAt", "startAt", "endAt").forEach { k -> o[k]?.let { o[k] = toInstant(it) } }
            o.putIfAbsent("createdAt", t0.minus((i + 1).toLong(), ChronoUnit.HOURS)); o.putIfAbsent("updatedAt", o["createdAt"]) }
        fun list(k: String) = data[k].asList().map { (it as Map<String, Any?>).toMutableMap() }
        list("media").forEach { m ->
            val w = m["width"].num()?.toInt() ?: 512; val h = m["height"].num()?.toInt() ?: 512
            media[m.id] = MediaFile(m.id, m["userId"]?.toString(), Render.solidPng(Render.parseColor(m["color"]?.toString()), w, h), "image/png", w, h, t0)
        }
        list("users").forEachIndexed { i, u ->
            ts(u, i); u["password"] = u["password"]?.toString()?.let(::hashPassword)
            u.putIfAbsent("displayName", u["username"]); u.putIfAbsent("emailVerified", u["email"] != null)
            u.putIfAbsent("isGuest", false); u.putIfAbsent("isAdmin", false); u.putIfAbsent("quota", 0); u.putIfAbsent("profiles", obj())
            u["externalProfiles"] = u["externalProfiles"].asList().toMutableList(); u.putIfAbsent("referralCode", randomToken(4).uppercase())
            users[u.id] = u
        }
        list("users").forEach { u -> u["follows"].asList().forEach { setMark("follow", u.id, it.toString(), true) } }
        list("tags").forEachIndexed { i, t -> ts(t, i); t.putIfAbsent("id", newId()); t.putIfAbsent("extra", obj()); t.putIfAbsent("weight", 0.0); tags[t.id] = t }
        list("artworks").forEachIndexed { i, a ->
            ts(a, i); a.putIfAbsent("isNsfw", false); a.putIfAbsent("hidePrompts", false); a.putIfAbsent("isPrivate", false)
            a.putIfAbsent("views", 0); a.putIfAbsent("type", "DEFAULT"); a.putIfAbsent("extra", obj())
            a["tags"] = a["tags"].asList().mapNotNull { n -> tagByName(n.toString())?.get("name") }
            a.remove("likedBy").asList().forEach { setMark("like", it.toString(), a.id, true) }
            artworks[a.id] = a
        }
        list("models").forEachIndexed { i, m ->
            ts(m, i); listOf("isNsfw", "isPrivate").forEach { m.putIfAbsent(it, false) }; m.putIfAbsent("isDownloadable", true)
            m.putIfAbsent("extra", obj()); m.putIfAbsent("rebateAmount", 0)
            m["tags"] = m["tags"].asList().mapNotNull { n -> tagByName(n.toString())?.get("name") }
            m.remove("versions").asList().forEachIndexed { j, v0 -> val v = (v0 as Map<String, Any?>).toMutableMap(); ts(v, i + j)
                v["modelId"] = m.id; v.putIfAbsent("mediaId", m["mediaId"]); v.putIfAbsent("fileUploadId", newId()); v.putIfAbsent("status", "available"); v.putIfAbsent("extra", obj())
                versions[v.id] = v }
            models[m.id] = m
        }
        list("contests").forEachIndexed { i, c -> ts(c, i); c.putIfAbsent("published", true); contests[c.id] = c }
        list("mangas").forEachIndexed { i, m -> ts(m, i); listOf("isNsfw", "isPrivate", "isArchived").forEach { m.putIfAbsent(it, false) }
            m["chapters"] = m["chapters"].asList().mapIndexed { j, c0 -> (c0 as Map<String, Any?>).toMutableMap().also { c -> ts(c, j); c["mangaId"] = m.id
                c.putIfAbsent("order", j.toDouble()); c.putIfAbsent("coverMediaId", m["coverMediaId"]); c.putIfAbsent("originalData", obj()); c.putIfAbsent("content", obj()) } }
            mangas[m.id] = m }
        list("templates").forEachIndexed { i, t -> ts(t, i); t.putIfAbsent("published", true); t.putIfAbsent("recipes", emptyList<Any>()); templates[t.id] = t }
        list("news").forEachIndexed { i, n -> ts(n, i); n.putIfAbsent("id", newId()); n["type"] = n["type"] ?: "NEWS"; n["userId"] = ""
            n["readBy"] = HashSet<String>(); n.putIfAbsent("extra", obj()); notifications[n.id] = n }
    }
}

/** Relay connection over an already filtered and ordered list; the cursor is the node's id. */
fun connection(items: List<Obj>, after: String?, before: String?, first: Int?, last: Int?): Obj {
    var start = 0
    var end = items.size
    after?.let { c -> items.indexOfFirst { it.id == c }.let { if (it >= 0) start = it + 1 } }
    before?.let { c -> items.indexOfFirst { it.id == c }.let { if (it >= 0) end = it } }
    if (end < start) end = start
    val f = first ?: if (last == null) 50 else null
    // A negative first or last is clamped to 0 and gives an empty page, whereas the Relay cursor
    // connections spec calls for an error. For example, first = -3 sets end equal to start.
    if (f != null && end - start > f.coerceIn(0, 200)) end = start + f.coerceIn(0, 200)
    if (last != null && end - start > last.coerceIn(0, 200)) start = end - last.coerceIn(0, 200)
    val page = items.subList(start, end)
    return obj("edges" to page.map { obj("node" to it, "cursor" to it.id) }, "totalCount" to items.size,
        "pageInfo" to obj("hasNextPage" to (end < items.size), "hasPreviousPage" to (start > 0),
            "startCursor" to page.firstOrNull()?.id, "endCursor" to page.lastOrNull()?.id))
}
