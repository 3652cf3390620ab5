// Stand-in for the app's backend: the GraphQL API (graphql-java over the reconstructed schema).
// Type wiring computes relations from stored state; Query and Mutation resolvers are in Ops.kt.
@file:Suppress("UNCHECKED_CAST")

package stubs.server

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.GraphqlErrorBuilder
import graphql.execution.CoercedVariables
import graphql.execution.DataFetcherExceptionHandler
import graphql.execution.DataFetcherExceptionHandlerResult
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.EnumValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.NullValue
import graphql.language.ObjectValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Per-request state: the caller, the public base URL, and the response headers to add. */
class Ctx(val db: Db, var user: Obj?, val base: String) {
    val outHeaders = LinkedHashMap<String, String>()
    fun me(): Obj = user ?: apiFail("UNAUTHENTICATED", "You must be logged in")
    fun admin(): Obj = me().also { if (it["isAdmin"] != true) apiFail("FORBIDDEN", "Operators only") }
    /** A new token for [u]; it and the Intercom hash go out as the "token" / "intercom-user-hash" headers. */
    fun signIn(u: Obj): Obj {
        if (u["banned"] == true) apiFail("FORBIDDEN", "This account is banned")
        outHeaders["token"] = db.issueToken(u.id); outHeaders["intercom-user-hash"] = db.intercomHash(u.id); user = u; return u
    }
}

/** A resolver's view of one field invocation. */
class A(val env: DataFetchingEnvironment) {
    val ctx: Ctx = env.graphQlContext.get("ctx")
    val db get() = ctx.db
    val me get() = ctx.user
    val src: Obj get() = env.getSource<Obj>()!!
    fun s(n: String): String? = env.getArgument<Any?>(n)?.toString()
    fun i(n: String): Int? = (env.getArgument<Any?>(n) as? Number)?.toInt()
    fun b(n: String): Boolean? = env.getArgument<Boolean?>(n)
    fun m(n: String): Map<String, Any?> = env.getArgument<Map<String, Any?>?>(n) ?: emptyMap()
    fun l(n: String): List<String>? = env.getArgument<List<Any?>?>(n)?.mapNotNull { it?.toString() }
    /**
     * A page of [items] (newest first). A before/last page, and every page of a connection the app
     * reads backwards ([back]: its after/first stand for before/last), counts from the newest end:
     * the page comes oldest first and its startCursor, while hasPreviousPage, leads to older items.
     */
    fun page(items: List<Obj>, back: Boolean = false) = if (back || s("before") != null || i("last") != null)
        connection(items.reversed(), null, s("before") ?: s("after"), null, i("last") ?: i("first"))
        else connection(items, s("after"), s("before"), i("first"), i("last"))
    val isAdmin get() = me?.get("isAdmin") == true
    /** The source user is the caller (or the caller is an operator). */
    val own get() = me != null && (me!!.id == src.id || isAdmin)
    fun media(id: Any?) = mediaObj(db, id, ctx.base)
}

/** The GraphQL view of a stored media file; urls point at this server's /media/{id}. */
fun mediaObj(db: Db, id: Any?, base: String): Obj? {
    val m = db.media[id?.toString() ?: return null] ?: return null
    val url = "$base/media/${m.id}"
    return obj("id" to m.id, "type" to if (m.contentType.startsWith("video")) "VIDEO" else "IMAGE", "width" to m.width, "height" to m.height,
        "urls" to listOf(obj("variant" to "PUBLIC", "url" to url), obj("variant" to "THUMBNAIL", "url" to "$url/thumbnail")),
        "imageType" to m.contentType.substringAfter('/'), "fileUrl" to url, "duration" to null, "thumbnailUrl" to "$url/thumbnail",
        "hlsUrl" to null, "size" to m.bytes.size)
}

class Api(val db: Db, schemaText: String) {
    private val fetchers = HashMap<String, HashMap<String, DataFetcher<Any?>>>()
    val worker = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stub-renderer").apply { isDaemon = true } }

    inner class T(private val m: HashMap<String, DataFetcher<Any?>>) {
        fun f(name: String, fn: A.() -> Any?) { m[name] = DataFetcher { A(it).fn() } }
    }
    fun on(type: String, block: T.() -> Unit) = T(fetchers.getOrPut(type) { HashMap() }).block()

    val graphql: GraphQL

    init {
        wireTypes()
        Ops(this).wire()
        val wiring = RuntimeWiring.newRuntimeWiring().scalar(scalar("Date", ::dateOut, ::dateIn)).scalar(scalar("JSONObject", { it }, { it }))
        fetchers.forEach { (t, m) -> wiring.type(t) { it.dataFetchers(m) } }
        val schema = SchemaGenerator().makeExecutableSchema(SchemaParser().parse(schemaText), wiring.build())
        val handler = DataFetcherExceptionHandler { p ->
            val e = p.exception
            val code = (e as? ApiError)?.code ?: "INTERNAL_SERVER_ERROR"
            if (e !is ApiError) e.printStackTrace()
            CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                .message(e.message ?: e.toString()).path(p.path).location(p.sourceLocation).extensions(mapOf("code" to code)).build()).build())
        }
        graphql = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(handler).build()
    }

    fun close() { worker.shutdownNow() }

    /** Runs one GraphQL request ({query, operationName, variables}) and returns the spec-shaped result. */
    fun execute(req: Map<String, Any?>, ctx: Ctx): Map<String, Any?> {
        val query = req["query"] as? String ?: return mapOf("errors" to listOf(mapOf("message" to "No query",
            "extensions" to mapOf("code" to "PERSISTED_QUERY_NOT_SUPPORTED"))))
        val input = ExecutionInput.newExecutionInput(query).operationName(req["operationName"] as? String)
            .variables((req["variables"] as? Map<String, Any?>) ?: emptyMap()).graphQLContext(mapOf("ctx" to ctx)).build()
        val result = synchronized(db) { graphql.execute(input).toSpecification() }.toMutableMap()
        (result["errors"] as? List<Map<String, Any?>>)?.let { errs ->
            result["errors"] = errs.map { e ->
                val ext = (e["extensions"] as? Map<String, Any?>).orEmpty().toMutableMap()
                if ("code" !in ext) ext["code"] = when {
                    e["message"].toString().startsWith("Variable '") -> "BAD_USER_INPUT"
                    ext["classification"] == "ValidationError" -> "GRAPHQL_VALIDATION_FAILED"; ext["classification"] == "InvalidSyntax" -> "GRAPHQL_PARSE_FAILED"
                    else -> "BAD_USER_INPUT" }
                e + ("extensions" to ext)
            }
        }
        return result
    }

    private fun scalar(name: String, out: (Any) -> Any?, inp: (Any) -> Any?) = GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
        override fun serialize(v: Any, c: GraphQLContext, l: Locale): Any? = out(v)
        override fun parseValue(v: Any, c: GraphQLContext, l: Locale): Any? = inp(v)
        override fun parseLiteral(v: Value<*>, vars: CoercedVariables, c: GraphQLContext, l: Locale): Any? = literal(v, vars)?.let(inp)
    }).build()

    private fun literal(v: Value<*>, vars: CoercedVariables): Any? = when (v) {
        is StringValue -> v.value; is BooleanValue -> v.isValue; is EnumValue -> v.name; is NullValue -> null
        is IntValue -> v.value.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
        is FloatValue -> v.value.toDouble()
        is ArrayValue -> v.values.map { literal(it, vars) }
        is ObjectValue -> v.objectFields.associate { it.name to literal(it.value, vars) }
        is VariableReference -> vars[v.name]
        else -> null
    }

    private fun dateOut(v: Any): Any? = toInstant(v)?.let(::iso) ?: v.toString()
    private fun dateIn(v: Any): Any? = toInstant(v) ?: badInput("Invalid date: $v")

    // ---------------------------------------------------------------- shared helpers


    fun params(task: Obj?): Map<*, *> = task?.get("parameters") as? Map<*, *> ?: emptyMap<String, Any>()
    fun loraKeys(task: Obj?): Set<String> = (params(task)["lora"] as? Map<*, *>)?.keys?.map { it.toString() }?.toSet().orEmpty()
    /** A model id, or one of its version ids, resolved to the model. */
    fun modelFor(ref: String?): Obj? = db.models[ref] ?: db.versions[ref]?.let { db.models[it["modelId"]] }
    fun usesModel(task: Obj, model: Obj): Boolean {
        val ids = db.versions.values.filter { it["modelId"] == model.id }.map { it.id }.toSet() + model.id
        return params(task)["modelId"]?.toString() in ids || loraKeys(task).any { it in ids }
    }
    fun taskArtworks(t: Obj) = db.artworks.values.filter { it["taskId"] == t.id }
    fun latestVersion(m: Obj) = db.versions.values.filter { it["modelId"] == m.id }.maxByOrNull { it["createdAt"] as Instant }

    fun canSeeArtwork(a: Obj?, me: Obj?) = a != null && (a["isPrivate"] != true || a["authorId"] == me?.id || me?.get("isAdmin") == true)
    fun canSeeModel(m: Obj?, me: Obj?) = m != null && (m["isPrivate"] != true || m["authorId"] == me?.id || me?.get("isAdmin") == true)
    fun promptsVisible(a: Obj, me: Obj?) = a["hidePrompts"] != true || a["authorId"] == me?.id || me?.get("isAdmin") == true
    fun canSeeTask(t: Obj?, me: Obj?) = t != null && (t["userId"] == me?.id || me?.get("isAdmin") == true ||
        taskArtworks(t).any { canSeeArtwork(it, me) && promptsVisible(it, me) })

    fun claimAvailable(u: Obj) = u["lastClaim"] != LocalDate.now(ZoneOffset.UTC).toString()
    fun dailyAmount(u: Obj) = db.constInt("dailyClaimAmount", 0) + ((u["membership"].asObj()?.get("privilege") as? Map<*, *>)?.get("dailyClaimAdded").num()?.toInt() ?: 0)
    fun settingLimit(u: Obj, type: String): Int = ((u["membership"].asObj()?.get("privilege") as? Map<*, *>)?.get(type.lowercase()).num()?.toInt())
        ?: (db.data["settingLimits"] as? Map<*, *>)?.get(type).num()?.toInt() ?: 20

    val modelGroups = mapOf(
        "ANY_MODEL" to setOf("SD_V1_MODEL", "SDXL_MODEL", "UNKNOWN_MODEL"),
        "ANY_LORA" to setOf("LORA", "USER_LORA", "USER_SDXL_LORA", "SDXL_LORA", "UNKNOWN_LORA"),
        "ANY_NON_USER_LORA" to setOf("LORA", "SDXL_LORA", "UNKNOWN_LORA"),
        "ANY_USER_LORA" to setOf("USER_LORA", "USER_SDXL_LORA"),
        "ANY_VAE" to setOf("VAE", "SDXL_VAE"))
    fun typeMatches(actual: Any?, wanted: Collection<String>) = wanted.isEmpty() || wanted.any { w -> actual == w || actual in modelGroups[w].orEmpty() }

    fun newest(l: Collection<Obj>) = l.sortedWith(compareByDescending<Obj> { it["createdAt"] as? Instant }.thenByDescending { it.id.toLongOrNull() ?: 0 })
    fun score(a: Obj): Double = db.markers("like", a.id).size * 3.0 + db.messages.values.count { it["topicId"] == a.id } * 2.0 +
        (a["views"].num() ?: 0.0) * 0.1 - (Instant.now().epochSecond - (a["createdAt"] as Instant).epochSecond) / 86400.0 * 0.5

    // ---------------------------------------------------------------- object types

    private fun wireTypes() {
        on("User") {
            f("email") { if (own) src["email"] else null }
            f("avatarMedia") { media(src["avatarMediaId"]) }
            f("coverMedia") { media(src["coverMediaId"]) }
            f("followedByMe") { db.mark("follow", me?.id, src.id) }
            f("followingMe") { me?.let { db.mark("follow", src.id, it.id) } ?: false }
            f("blockedByMe") { db.mark("block", me?.id, src.id) }
            f("followerCount") { db.markers("follow", src.id).size }
            f("followingCount") { db.marked("follow", src.id).size }
            f("inspiredCount") { db.artworks.values.count { a -> a["deriveThemeId"]?.let { db.artworks[it]?.get("authorId") } == src.id } }
            f("subscription") { null }
            f("passwordEnabled") { src["password"] != null }
            f("profiles") { src["profiles"] }
            f("dailyClaimAvailable") { if (own) claimAvailable(src) else null }
            f("dailyClaimAmount") { dailyAmount(src) }
            f("quotaAmount") { if (own) src["quota"] else null }
            f("externalProfiles") { if (own) src["externalProfiles"] else null }
            f("referralInfo") {
                if (!own) return@f null
                val referred = db.users.values.filter { it["referrerId"] == src.id }
                obj("code" to src["referralCode"], "count" to referred.size, "reward" to referred.size * db.constInt("referralReward", 0),
                    "referrerId" to src["referrerId"], "status" to if (src["referrerId"] != null) "COMPLETED" else "PENDING",
                    "createdAt" to src["createdAt"], "updatedAt" to (src["referredAt"] ?: src["createdAt"]))
            }
            f("settingLimit") { if (own) settingLimit(src, s("type")!!) else null }
            f("settings") { if (own) page(db.settings.values.filter { it["userId"] == src.id && it["type"] == s("type") }.reversed()) else null }
            f("notifications") {
                if (!own) return@f null
                val types = l("type")
                page(newest(db.notifications.values.filter { it["userId"] == src.id && (types == null || it["type"] in types) }), back = true)
            }
            f("quotaLogs") { if (own) page(db.quotaLogs.filter { it["userId"] == src.id && (s("type") == null || it["type"] == s("type")) }.reversed()) else null }
            f("tasks") { if (own) page(newest(db.tasks.values.filter { it["userId"] == src.id && (s("status") == null || it["status"] == s("status")) }), back = true) else null }
            f("followers") { page(db.markers("follow", src.id).sortedByDescending { it.toLongOrNull() ?: 0 }.mapNotNull { db.users[it] }, back = true) }
            f("followings") {
                val priv = db.marked("followPrivate", src.id).toSet()
                val all = db.marked("follow", src.id).sortedByDescending { it.toLongOrNull() ?: 0 } // a stable order for cursors
                page(when (b("private")) { true -> if (own) all.filter { it in priv } else emptyList(); false -> all.filter { it !in priv }
                    null -> if (own) all else all.filter { it !in priv } }.mapNotNull { db.users[it] }, back = true)
            }
            f("likedArtworks") {
                val nsfw = b("isNsfw")
                page(db.marked("like", src.id).reversed().mapNotNull { db.artworks[it] }.filter { canSeeArtwork(it, me) && (nsfw == null || it["isNsfw"] == nsfw) }, back = true)
            }
            f("roles") {
                val names = src["roles"].asList().map { it.toString() } + listOfNotNull(if (src["isAdmin"] == true) "admin" else null) +
                    listOfNotNull(if (src["isGuest"] == true) "guest" else "user")
                val wanted = l("names")
                page(names.distinct().filter { wanted == null || it in wanted }.map { obj("id" to "role-$it", "name" to it) })
            }
            f("bookmarkedGenerationModels") {
                if (!own) return@f null
                val types = listOfNotNull(s("modelType")) + l("modelTypes").orEmpty()
                page(db.marked("bookmark", src.id).reversed().mapNotNull { db.models[it] }.filter { canSeeModel(it, me) && typeMatches(it["type"], types) })
            }
        }
        on("Artwork") {
            f("author") { db.users[src["authorId"]] }
            f("authorName") { db.users[src["authorId"]]?.get("displayName") }
            f("prompts") { if (promptsVisible(src, me)) src["prompts"] else null }
            f("media") { media(src["mediaId"]) }
            f("tags") { src["tags"].asList().mapNotNull { db.tagByName(it.toString(), false) } }
            f("likedCount") { db.markers("like", src.id).size }
            f("liked") { db.mark("like", me?.id, src.id) }
            f("commentCount") { db.messages.values.count { it["topicId"] == src.id } }
            f("inspiredCount") { db.artworks.values.count { it["deriveThemeId"] == src.id } }
            f("type") { src["type"] ?: "DEFAULT" }
            f("task") { db.tasks[src["taskId"]]?.takeIf { promptsVisible(src, me) } }
            f("manga") { db.mangas[src["mangaId"]] }
            f("loras") { loraKeys(db.tasks[src["taskId"]]).mapNotNull { modelFor(it) }.distinct() }
        }
        on("Tag") {
            f("media") { media(src["mediaId"]) }
            f("rootTag") { db.tags[src["rootTagId"]] }
            f("weight") { (src["weight"].num() ?: 0.0) + db.artworks.values.count { a -> a["tags"].asList().any { it.toString().equals(src["name"].toString(), true) } } }
        }
        on("Task") {
            f("artworkIds") { taskArtworks(src).map { it.id } }
            f("artworkId") { taskArtworks(src).firstOrNull()?.id }
            f("artworks") { taskArtworks(src) }
            f("media") { media(src["mediaId"]) }
            f("type") { obj("type" to if (params(src)["mediaId"] != null) "img2img" else "txt2img", "model" to (params(src)["model"] ?: params(src)["modelId"] ?: "default")) }
        }
        on("GenerationModel") {
            f("author") { db.users[src["authorId"]] }
            f("media") { media(src["mediaId"]) }
            f("tags") { src["tags"].asList().mapNotNull { db.tagByName(it.toString(), false) } }
            f("likedCount") { db.markers("likeModel", src.id).size }
            f("liked") { db.mark("likeModel", me?.id, src.id) }
            f("commentCount") { db.messages.values.count { it["topicId"] == src.id } }
            f("refCount") { db.tasks.values.count { usesModel(it, src) } }
            f("refUserCount") { db.tasks.values.filter { usesModel(it, src) }.map { it["userId"] }.distinct().size }
            f("latestAvailableVersion") { latestVersion(src) }
            f("latestVersion") { latestVersion(src) }
            f("trainingTask") { db.trainings[src["trainingTaskId"]] }
            f("downloadUrl") { if (src["isDownloadable"] == true) latestVersion(src)?.let { "${ctx.base}/media/${it["mediaId"]}" } else null }
        }
        on("GenerationModelVersion") {
            f("model") { db.models[src["modelId"]] }
            f("fileUploadRecord") {
                val m = db.models[src["modelId"]]
                obj("id" to src["fileUploadId"], "fileSize" to (db.media[src["mediaId"]]?.bytes?.size ?: 0), "fileType" to "safetensors",
                    "filename" to "${src["name"]}.safetensors", "asset" to "${ctx.base}/media/${src["mediaId"]}", "createdAt" to src["createdAt"],
                    "updatedAt" to src["updatedAt"], "userId" to (m?.get("authorId") ?: ""), "externalId" to src["fileUploadId"], "isFinished" to true, "status" to "uploaded")
            }
        }
        on("Message") { f("author") { db.users[src["authorId"]] }; f("media") { media(src["mediaId"]) } }
        on("Notification") {
            f("relatedUsers") { src["relatedUserIds"].asList().mapNotNull { db.users[it] } }
            f("artwork") { db.artworks[src["artworkId"]]?.takeIf { canSeeArtwork(it, me) } }
            f("refMedia") { media(db.artworks[src["refId"]]?.get("mediaId") ?: db.models[src["refId"]]?.get("mediaId") ?: src["refMediaId"]) }
            f("iconMedia") { media(src["iconMediaId"]) }
            f("unread") { if (src["userId"] == "") me?.id !in (src["readBy"] as Set<*>) else src["unread"] }
            f("extra") { src["extra"] ?: obj() }
        }
        on("Contest") { f("media") { media(src["mediaId"]) } }
        on("Manga") {
            f("author") { db.users[src["authorId"]] }
            f("coverMedia") { media(src["coverMediaId"]) }
            f("likedCount") { db.markers("likeManga", src.id).size }
            f("liked") { db.mark("likeManga", me?.id, src.id) }
            f("chapter") {
                val chapters = src["chapters"].asList().map { it as Obj }.sortedBy { it["order"].num() }
                s("id")?.let { id -> chapters.firstOrNull { it.id == id } } ?: chapters.getOrNull(i("index") ?: 0)
            }
        }
        on("MangaChapter") { f("coverMedia") { media(src["coverMediaId"]) } }
        on("Template") { f("previewMedia") { media(src["previewMediaId"]) } }
        on("TaskPriorityChannel") { f("statistics") { db.statistics(src["priority"].num()?.toInt() ?: 0, src["model"]?.toString()) } }
    }

    // ---------------------------------------------------------------- renderer stand-in

    /** Queues a generation task: running after ~0.3 s, completed with plain PNGs after ~1 s. */
    fun schedule(taskId: String) {
        worker.schedule({ synchronized(db) { db.tasks[taskId]?.takeIf { it["status"] == "waiting" }?.let { it["status"] = "running"; it["startedAt"] = stamp(); it["runnerId"] = "stub-renderer" } } }, 300, TimeUnit.MILLISECONDS)
        worker.schedule({ runCatching { complete(taskId) }.onFailure { it.printStackTrace() } }, 1000, TimeUnit.MILLISECONDS)
    }

    private fun complete(taskId: String) = synchronized(db) {
        val t = db.tasks[taskId]?.takeIf { it["status"] == "running" || it["status"] == "waiting" } ?: return@synchronized
        val p = params(t)
        val (w, h) = Render.capped(p["width"].num()?.toInt()?.takeIf { it > 0 } ?: 512, p["height"].num()?.toInt()?.takeIf { it > 0 } ?: 512)
        val batch = (p["batchSize"].num()?.toInt() ?: 1).coerceIn(1, 8)
        val seed0 = p["seed"]?.toString()?.toLongOrNull() ?: (sha256(taskId).take(8).toLong(16))
        val outs = (0 until batch).map { k ->
            val seed = seed0 + k
            val rgb = Render.colorOf("${p["prompts"]}|${p["negativePrompts"]}|${p["modelId"] ?: p["model"]}|${p["mediaId"]}|$seed")
            val id = db.newId()
            db.media[id] = MediaFile(id, t["userId"]?.toString(), Render.solidPng(rgb, w, h), "image/png", w, h)
            obj("seed" to seed.toString(), "mediaId" to id)
        }
        val started = t["startedAt"] as? Instant ?: stamp()
        t["outputs"] = obj("mediaId" to outs[0]["mediaId"], "duration" to (stamp().toEpochMilli() - started.toEpochMilli()) / 1000.0,
            "detailParameters" to obj("seed" to outs[0]["seed"], "steps" to (p["samplingSteps"] ?: 25), "width" to w, "height" to h,
                "prompt" to (p["prompts"] ?: ""), "sampler" to (p["samplingMethod"] ?: ""), "cfg_scale" to (p["cfgScale"] ?: 7),
                "negative_prompt" to (p["negativePrompts"] ?: ""), "model" to p["model"], "modelId" to p["modelId"], "baseMediaId" to outs[0]["mediaId"],
                "animateDiff" to p["animateDiff"]),
            "batch" to if (batch > 1) outs else emptyList())
        t["mediaId"] = outs[0]["mediaId"]; t["mediaIds"] = outs.map { it["mediaId"] }
        t["status"] = "completed"; t["startedAt"] = started; t["endAt"] = stamp(); t["updatedAt"] = stamp()
        if (p["autoPublish"] == true) db.users[t["userId"]]?.let { Ops(this).publish(t, it, emptyMap(), 0) }
    }

    /** Queues a LoRA training: after ~1 s it yields a model with one version and a preview image. */
    fun scheduleTraining(id: String) = worker.schedule({ synchronized(db) {
        val t = db.trainings[id]?.takeIf { it["status"] == "waiting" } ?: return@synchronized
        val p = t["parameters"] as Obj
        val title = p["title"]?.toString()?.ifBlank { null } ?: "LoRA ${t.id}"
        val mediaId = db.newId(); val t1 = stamp()
        db.media[mediaId] = MediaFile(mediaId, t["userId"].toString(), Render.solidPng(Render.colorOf(title + p["mediaIds"]), 512, 512), "image/png", 512, 512)
        val modelId = db.newId()
        db.models[modelId] = obj("id" to modelId, "title" to title, "authorId" to t["userId"], "mediaId" to mediaId,
            "type" to if (t["type"].toString().contains("SDXL", true)) "USER_SDXL_LORA" else "USER_LORA", "createdAt" to t1, "updatedAt" to t1,
            "isNsfw" to false, "isDownloadable" to false, "isPrivate" to true, "extra" to obj(), "tags" to emptyList<String>(), "trainingTaskId" to id, "rebateAmount" to 0)
        val vid = db.newId()
        db.versions[vid] = obj("id" to vid, "modelId" to modelId, "name" to "v1", "mediaId" to mediaId, "fileUploadId" to db.newId(),
            "createdAt" to t1, "updatedAt" to t1, "extra" to obj(), "status" to "available")
        t.putAll(obj("status" to "completed", "refId" to modelId, "startedAt" to (t["startedAt"] ?: t1), "endAt" to t1, "updatedAt" to t1,
            "extra" to obj("progress" to 1.0, "estimatedTotalTime" to 1), "outputs" to obj("message" to "Training finished")))
        db.notify(t["userId"].toString(), "TRAINING_TASK_COMPLETED", null, modelId, "MODEL", title)
    } }, 1000, TimeUnit.MILLISECONDS)
}
