// Stand-in for the app's backend: the Query and Mutation resolvers, each doing its work on the
// in-memory state (accounts, content, social graph, tasks, quota, settings, media registration).
@file:Suppress("UNCHECKED_CAST")

package stubs.server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class Ops(private val api: Api) {
    private val db = api.db

    fun wire() = with(api) {
        on("Query") {
            f("me") { me }
            f("user") { (s("id")?.let { db.users[it] } ?: s("username")?.let { n -> db.users.values.firstOrNull { it["username"] == n } })?.takeIf { it["banned"] != true || isAdmin } }
            f("media") { media(s("id")) }
            f("paymentItems") { db.data["paymentItems"].asList() }
            f("artwork") {
                val a = db.artworks[s("id")]?.takeIf { canSeeArtwork(it, me) } ?: return@f null
                if (a["authorId"] != me?.id) a["views"] = (a["views"].num()?.toInt() ?: 0) + 1
                a
            }
            f("artworks") { page(listArtworks()) }
            f("contest") { db.contests[s("id")] }
            f("contests") {
                val t = Instant.now()
                page(db.contests.values.filter { c -> (b("published") == null || c["published"] == b("published")) &&
                    (b("active") == null || b("active") == ((c["startAt"] as? Instant)?.isBefore(t) != false && (c["endAt"] as? Instant)?.isAfter(t) != false)) }
                    .sortedByDescending { it["startAt"] as? Instant }, back = true)
            }
            f("generationModel") { db.models[s("id")]?.takeIf { canSeeModel(it, me) } }
            f("generationModelVersion") { db.versions[s("id")]?.takeIf { canSeeModel(db.models[it["modelId"]], me) } }
            f("generationModelVersions") {
                if (!canSeeModel(db.models[s("modelId")], me)) return@f null
                page(newest(db.versions.values.filter { it["modelId"] == s("modelId") }))
            }
            f("generationModels") { page(listModels()) }
            f("manga") { db.mangas[s("id")]?.takeIf { it["isPrivate"] != true || it["authorId"] == me?.id } }
            f("messages") {
                val idr = m("id"); val tr = m("time")
                fun idCmp(a: String, b: Any?) = (a.toLongOrNull() ?: 0).compareTo(b.toString().toLongOrNull() ?: 0)
                fun tCmp(a: Any?, b: Any?) = (a as Instant).compareTo(toInstant(b) ?: Instant.EPOCH)
                page(newest(db.messages.values.filter { msg -> msg["topicId"] == s("topicId") &&
                    idr["gt"].let { it == null || idCmp(msg.id, it) > 0 } && idr["gte"].let { it == null || idCmp(msg.id, it) >= 0 } &&
                    idr["lt"].let { it == null || idCmp(msg.id, it) < 0 } && idr["lte"].let { it == null || idCmp(msg.id, it) <= 0 } &&
                    tr["gt"].let { it == null || tCmp(msg["createdAt"], it) > 0 } && tr["gte"].let { it == null || tCmp(msg["createdAt"], it) >= 0 } &&
                    tr["lt"].let { it == null || tCmp(msg["createdAt"], it) < 0 } && tr["lte"].let { it == null || tCmp(msg["createdAt"], it) <= 0 } }))
            }
            f("notifications") {
                val types = l("type")
                page(newest(db.notifications.values.filter { n -> (n["userId"] == "" || (me != null && n["userId"] == me!!.id)) && (types == null || n["type"] in types) }), back = true)
            }
            f("setting") { db.settings[s("id")]?.takeIf { it["userId"] == ctx.me().id } }
            f("task") { db.tasks[s("id")]?.takeIf { canSeeTask(it, me) } }
            f("taskModelList") { db.data["taskModels"].asList() }
            f("taskPriorityChannels") { db.priorityChannels(s("model")) }
            f("taskStatistics") { db.statistics(i("priority") ?: 0, s("model")) }
            f("template") { db.templates[s("id")] }
            f("templates") { page(db.templates.values.filter { t -> t["published"] == true && (s("category") == null || t["category"] == s("category")) }) }
            f("tags") { page(listTags()) }
            f("publicDynamicConfig") { dynamicConfig(s("name")!!) }
        }

        on("Mutation") {
            // ---- accounts
            f("register") {
                val inp = m("input")
                val email = inp["email"]?.toString()?.trim()?.lowercase()?.ifEmpty { null }
                val pw = inp["password"]?.toString()?.ifEmpty { null }
                if ((email == null) != (pw == null)) badInput("Email and password go together")
                if (email != null) {
                    if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) badInput("Invalid email")
                    if (pw!!.length < 6) badInput("Password must have at least 6 characters")
                    if (db.users.values.any { it["email"] == email }) badInput("Email already registered")
                    val guest = me?.takeIf { it["isGuest"] == true }
                    if (guest != null) { // a guest who registers keeps their account, quota and works
                        guest.putAll(obj("email" to email, "password" to db.hashPassword(pw), "isGuest" to false, "updatedAt" to stamp()))
                        if (guest["displayName"] == "Guest") guest["displayName"] = email.substringBefore('@')
                        return@f ctx.signIn(guest)
                    }
                }
                ctx.signIn(db.newUser(null, email, pw, email == null))
            }
            f("login") {
                val inp = m("input")
                val u = db.users.values.firstOrNull { it["email"] == inp["email"]?.toString()?.trim()?.lowercase() }
                if (u == null || !db.checkPassword(u, inp["password"]?.toString())) badInput("Invalid email or password")
                ctx.signIn(u)
            }
            f("refreshToken") { val u = ctx.me(); ctx.signIn(u); obj("userId" to u.id, "token" to ctx.outHeaders["token"]) }
            f("tokenSignIn") { val t = s("googleToken") ?: badInput("googleToken is required"); ctx.signIn(externalUser("google", "google-" + sha256(t).take(16), "Google user", me)) }
            f("unlinkExternal") {
                val u = ctx.me(); val list = u["externalProfiles"] as MutableList<*>
                if (list.none { (it as Map<*, *>)["provider"] == s("type") }) notFound("Linked ${s("type")} account")
                if (u["password"] == null && list.size <= 1) badInput("Cannot unlink the only way to sign in")
                list.removeIf { (it as Map<*, *>)["provider"] == s("type") }; true
            }
            f("updateUserInfo") {
                val u = ctx.me(); val inp = m("input")
                inp["username"]?.toString()?.let { n ->
                    if (!n.matches(Regex("[A-Za-z0-9_.]{3,32}"))) badInput("Invalid username")
                    if (db.users.values.any { it !== u && it["username"].toString().equals(n, true) }) badInput("Username already taken")
                    u["username"] = n }
                inp["displayName"]?.toString()?.let { if (it.isBlank() || it.length > 64) badInput("Invalid display name"); u["displayName"] = it }
                inp["bio"]?.let { (u["profiles"] as Obj)["bio"] = it }
                inp["gender"]?.let { u["gender"] = it }
                inp["mediaId"]?.toString()?.let { if (it !in db.media) notFound("Media"); u["avatarMediaId"] = it }
                inp["membershipCoverId"]?.toString()?.let { if (it !in db.media) notFound("Media"); u["coverMediaId"] = it }
                u["updatedAt"] = stamp(); u
            }
            f("updateUserSensitiveInfos") {
                val u = ctx.me(); val inp = m("input")
                (inp["email"] ?: inp["publicEmail"])?.toString()?.trim()?.lowercase()?.let { e ->
                    if (!e.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) badInput("Invalid email")
                    if (db.users.values.any { it !== u && it["email"] == e }) badInput("Email already registered")
                    if (e != u["email"]) { u["email"] = e; u["emailVerified"] = false } }
                (inp["password"] ?: inp["publicPassword"])?.toString()?.let { if (it.length < 6) badInput("Password must have at least 6 characters"); u["password"] = db.hashPassword(it) }
                inp["dateOfBirth"]?.let { u["dateOfBirth"] = it }
                if (u["isGuest"] == true && u["email"] != null && u["password"] != null) u["isGuest"] = false
                u["updatedAt"] = stamp(); u
            }
            f("setProfiles") { val u = ctx.me(); (u["profiles"] as Obj).putAll(m("value")); u["profiles"] }
            f("genCode") {
                val u = ctx.me(); val intent = m("input")["intent"].toString()
                if (u["email"] == null && intent != "WithdrawAccount") badInput("No email on this account")
                val code = randomCode(); db.codes["$intent|${u.id}"] = code; u["email"]?.let { db.codes["$intent|$it"] = code }
                println("[stub backend] $intent code for ${u["email"] ?: u.id}: $code") // there is no mail; tests can also ask StubServer.verificationCode
                obj("sent" to true, "approach" to (m("input")["approach"] ?: "Email"))
            }
            f("forgetPassword") {
                val e = m("input")["publicEmail"].toString().trim().lowercase()
                if (db.users.values.any { it["email"] == e }) db.codes["ResetPassword|$e"] = randomCode().also { println("[stub backend] ResetPassword code for $e: $it") }
                true // same answer whether or not the address is known
            }
            f("verifyEmail") {
                val u = ctx.me()
                if (s("code") == null || db.codes["VerifyEmail|${u.id}"] != s("code")) badInput("Invalid verification code")
                db.codes.remove("VerifyEmail|${u.id}"); u["emailVerified"] = true; true
            }
            f("withdrawAccount") {
                val u = ctx.me()
                if (u["isGuest"] != true && (s("code") == null || db.codes["WithdrawAccount|${u.id}"] != s("code"))) badInput("Invalid verification code")
                deleteUser(u); true
            }
            f("setReferrer") {
                val u = ctx.me()
                if (u["referrerId"] != null) badInput("Referrer already set")
                val r = db.users.values.firstOrNull { it["referralCode"] == s("code")?.uppercase() } ?: notFound("Referral code")
                if (r === u) badInput("You cannot refer yourself")
                u["referrerId"] = r.id; u["referredAt"] = stamp()
                val reward = db.constInt("referralReward", 0)
                db.addQuota(r, reward, "referral_reward", obj("userId" to u.id)); db.addQuota(u, reward, "referral_reward", obj("userId" to r.id))
                true
            }
            f("verifyReceipt") { val inp = m("input"); db.receipts += obj("userId" to ctx.me().id, "productId" to inp["productId"], "receipt" to (inp["receipt"] ?: inp["purchaseToken"])); apiFail("RECEIPT_VERIFICATION_FAILED", "Receipt cannot be verified: no store is available to check it against") }

            // ---- social
            f("setFollowState") {
                val u = ctx.me(); val t = db.users[s("userId")] ?: notFound("User")
                if (t === u) badInput("You cannot follow yourself")
                if (b("target") == true && (db.mark("block", t.id, u.id) || db.mark("block", u.id, t.id))) apiFail("FORBIDDEN", "Blocked")
                val was = db.mark("follow", u.id, t.id)
                db.setMark("follow", u.id, t.id, b("target")!!); db.setMark("followPrivate", u.id, t.id, b("target")!! && b("private") == true)
                if (!was && b("target") == true) db.notify(t.id, "FOLLOW", u.id, u.id, "USER", u["displayName"]?.toString())
                true
            }
            f("setBlockState") {
                val u = ctx.me(); val t = db.users[s("userId")] ?: notFound("User")
                if (t === u) badInput("You cannot block yourself")
                db.setMark("block", u.id, t.id, b("target")!!)
                if (b("target") == true) listOf("follow", "followPrivate").forEach { db.setMark(it, u.id, t.id, false); db.setMark(it, t.id, u.id, false) }
                true
            }
            f("report") {
                val u = ctx.me(); val ref = s("refId")!!
                val exists = when (s("refType")) { "ARTWORK" -> ref in db.artworks; "USER" -> ref in db.users; "MANGA" -> ref in db.mangas
                    "MODEL" -> ref in db.models; "TASK" -> ref in db.tasks; else -> ref in db.messages }
                if (!exists) notFound(s("refType")!!.lowercase())
                db.reports += obj("id" to db.newId(), "userId" to u.id, "refId" to ref, "refType" to s("refType"), "reason" to s("reason"), "createdAt" to stamp()); true
            }
            f("sendMessage") {
                val u = ctx.me(); val inp = m("input"); val topic = s("topicId")!!
                val target = db.artworks[topic]?.takeIf { canSeeArtwork(it, u) } ?: db.models[topic]?.takeIf { canSeeModel(it, u) } ?: db.mangas[topic] ?: notFound("Topic")
                val content = inp["content"]?.toString() ?: ""
                if (content.isBlank() && inp["mediaId"] == null) badInput("Empty message")
                inp["mediaId"]?.let { if (it.toString() !in db.media) notFound("Media") }
                inp["replyToMessageId"]?.let { r -> if (db.messages[r.toString()]?.get("topicId") != topic) notFound("Replied message") }
                val t = stamp(); val id = db.newId()
                val msg = obj("id" to id, "topicId" to topic, "authorId" to u.id, "createdAt" to t, "updatedAt" to t, "type" to inp["type"],
                    "content" to content, "mediaId" to inp["mediaId"], "extra" to obj(), "nonce" to (inp["nonce"] ?: randomToken(8)), "replyToMessageId" to inp["replyToMessageId"])
                db.messages[id] = msg
                val owner = (target["authorId"] ?: target["userId"])?.toString()
                owner?.let { db.notify(it, "COMMENT", u.id, topic, if (topic in db.artworks) "ARTWORK" else if (topic in db.models) "MODEL" else "MANGA",
                    target["title"]?.toString(), if (topic in db.artworks) topic else null, content = content) }
                inp["replyToMessageId"]?.let { r -> db.messages[r.toString()]?.get("authorId")?.toString()?.takeIf { it != owner }?.let {
                    db.notify(it, "COMMENT", u.id, topic, "ARTWORK", target["title"]?.toString(), topic.takeIf { t2 -> t2 in db.artworks }, content = content) } }
                msg
            }
            f("markArtwork") {
                val u = ctx.me(); val a = db.artworks[s("artworkId")]?.takeIf { canSeeArtwork(it, u) } ?: notFound("Artwork")
                val was = db.mark("like", u.id, a.id)
                db.setMark("like", u.id, a.id, b("target")!!)
                if (!was && b("target") == true) db.notify(a["authorId"].toString(), "LIKE", u.id, a.id, "ARTWORK", a["title"]?.toString(), a.id)
                obj("liked" to b("target"), "likedCount" to db.markers("like", a.id).size)
            }
            f("markGenerationModel") {
                val u = ctx.me(); val mo = db.models[s("modelId")]?.takeIf { canSeeModel(it, u) } ?: notFound("Model")
                val kind = if (s("type") == "BOOKMARK") "bookmark" else "likeModel"
                val was = db.mark(kind, u.id, mo.id)
                db.setMark(kind, u.id, mo.id, b("target")!!)
                if (!was && b("target") == true && kind == "likeModel") db.notify(mo["authorId"].toString(), "ITEM_LIKE", u.id, mo.id, "MODEL", mo["title"]?.toString())
                true
            }
            f("markManga") {
                val u = ctx.me(); val mg = db.mangas[s("mangaId")] ?: notFound("Manga")
                db.setMark("likeManga", u.id, mg.id, b("target")!!); true
            }
            f("markNotificationRead") {
                val u = ctx.me(); val ids = l("ids"); val types = l("types"); val all = b("all") == true
                var n = 0
                db.notifications.values.filter { (it["userId"] == u.id || it["userId"] == "") && (all || ids?.contains(it.id) == true || types?.contains(it["type"]) == true) }.forEach {
                    if (it["userId"] == "") (it["readBy"] as MutableSet<String>).add(u.id) else it["unread"] = false; n++ }
                obj("count" to n)
            }

            // ---- artworks
            f("upsertArtwork") {
                val u = ctx.me(); val inp = m("input")
                val a = s("id")?.let { id -> db.artworks[id]?.also { if (it["authorId"] != u.id && u["isAdmin"] != true) apiFail("FORBIDDEN", "Not your artwork") } ?: notFound("Artwork") }
                    ?: run {
                        val mid = inp["mediaId"]?.toString() ?: badInput("mediaId is required")
                        if (mid !in db.media) notFound("Media")
                        val t = stamp(); val id = db.newId()
                        obj("id" to id, "authorId" to u.id, "mediaId" to mid, "title" to "", "createdAt" to t, "views" to 0, "type" to "DEFAULT",
                            "isNsfw" to false, "hidePrompts" to false, "isPrivate" to false, "extra" to obj(), "tags" to emptyList<String>()).also { db.artworks[id] = it }
                    }
                // An edit sends the artwork's whole extra: it replaces the old one (a dropped contest tag drops "challenge").
                if (s("id") != null && inp["extra"] != null) a["extra"] = obj()
                applyArtworkInput(a, inp); a
            }
            f("createArtworkFromTask") {
                val u = ctx.me(); val t = db.tasks[s("taskId")]?.takeIf { it["userId"] == u.id } ?: notFound("Task")
                if (t["status"] != "completed") badInput("Task is not completed")
                publish(t, u, m("input"), m("opt")["mediaIndex"].num()?.toInt() ?: 0)
            }
            f("deleteArtwork") {
                val u = ctx.me(); val a = db.artworks[s("id")] ?: notFound("Artwork")
                if (a["authorId"] != u.id && u["isAdmin"] != true) apiFail("FORBIDDEN", "Not your artwork")
                deleteArtwork(a.id); true
            }

            // ---- generation
            f("pricingTask") { api.run { validateParams(m("parameters")) }; db.pricing(m("parameters"), me) }
            f("createGenerationTask") {
                val u = ctx.me(); val p = m("parameters").toMutableMap()
                api.run { validateParams(p) }
                val price = db.pricing(p, u)["actualPrice"] as Int
                val t = stamp(); val id = db.newId()
                db.spend(u, price, "task_cost", obj("taskId" to id))
                db.tasks[id] = obj("id" to id, "userId" to u.id, "parameters" to p, "outputs" to obj(), "status" to "waiting", "priority" to (p["priority"].num()?.toInt() ?: 0),
                    "runnerId" to null, "startedAt" to null, "endAt" to null, "createdAt" to t, "updatedAt" to t, "favoritedAt" to null, "cost" to price)
                api.schedule(id); db.tasks[id]
            }
            f("cancelGenerationTask") {
                val u = ctx.me(); val t = db.tasks[s("id")]?.takeIf { it["userId"] == u.id || u["isAdmin"] == true } ?: notFound("Task")
                if (t["status"] in setOf("waiting", "running")) {
                    t.putAll(obj("status" to "cancelled", "endAt" to stamp(), "updatedAt" to stamp(), "outputs" to obj("reason" to s("reason"))))
                    db.users[t["userId"]]?.let { db.addQuota(it, t["cost"].num()?.toInt() ?: 0, "task_refund", obj("taskId" to t.id)) }
                } else badInput("Task already ${t["status"]}")
                t
            }
            f("deleteGenerationTask") {
                val u = ctx.me(); val t = db.tasks[s("id")]?.takeIf { it["userId"] == u.id || u["isAdmin"] == true } ?: notFound("Task")
                if (t["status"] in setOf("waiting", "running")) db.users[t["userId"]]?.let { db.addQuota(it, t["cost"].num()?.toInt() ?: 0, "task_refund", obj("taskId" to t.id)) }
                db.tasks.remove(t.id); true
            }
            f("createTrainingTask") {
                val u = ctx.me(); val inp = m("input")
                val ids = inp["mediaIds"].asList().map { it.toString() }
                if (ids.isEmpty()) badInput("mediaIds is required")
                ids.forEach { if (it !in db.media) notFound("Media $it") }
                val id = db.newId(); val t = stamp()
                db.spend(u, db.constInt("trainingCost", 0), "user_lora_task_cost", obj("trainingTaskId" to id))
                db.trainings[id] = obj("id" to id, "userId" to u.id, "status" to "waiting", "token" to randomToken(8), "priority" to 0, "startedAt" to t, "endAt" to null,
                    "createdAt" to t, "updatedAt" to t, "archived" to false, "retryCount" to 0, "type" to (inp["type"] ?: "LORA"), "refId" to null,
                    "parameters" to obj("title" to inp["title"], "mediaIds" to ids, "extra" to inp["parameters"]), "extra" to obj("progress" to 0.0, "estimatedTotalTime" to 1),
                    "outputs" to obj("message" to null))
                api.scheduleTraining(id); db.trainings[id]
            }
            f("upsertGenerationModel") {
                val u = ctx.me(); val inp = m("input"); val t = stamp()
                val mo = s("id")?.let { id -> db.models[id]?.also { if (it["authorId"] != u.id && u["isAdmin"] != true) apiFail("FORBIDDEN", "Not your model") } ?: notFound("Model") }
                    ?: run {
                        val mid = inp["mediaId"]?.toString() ?: badInput("mediaId is required")
                        val id = db.newId()
                        obj("id" to id, "title" to (inp["name"] ?: "Untitled"), "authorId" to u.id, "mediaId" to mid,
                            "type" to ((inp["extra"] as? Map<*, *>)?.get("type")?.toString()?.takeIf { t -> modelGroups.values.any { t in it } } ?: "USER_LORA"), "createdAt" to t, "isNsfw" to false, "isDownloadable" to false,
                            "isPrivate" to false, "extra" to obj(), "tags" to emptyList<String>(), "rebateAmount" to 0).also { db.models[id] = it }
                    }
                inp["name"]?.let { mo["title"] = it }
                inp["mediaId"]?.toString()?.let { if (it !in db.media) notFound("Media"); mo["mediaId"] = it }
                inp["tagNames"]?.let { n -> mo["tags"] = n.asList().mapNotNull { db.tagByName(it.toString())?.get("name") } }
                listOf("isPrivate", "isNsfw", "isDownloadable").forEach { k -> inp[k]?.let { mo[k] = it } }
                inp["extra"]?.let { (mo["extra"] as Obj).putAll(it as Map<String, Any?>) }
                mo["updatedAt"] = t; mo
            }
            f("deleteGenerationModel") {
                val u = ctx.me(); val mo = db.models[s("id")] ?: notFound("Model")
                if (mo["authorId"] != u.id && u["isAdmin"] != true) apiFail("FORBIDDEN", "Not your model")
                db.models.remove(mo.id); db.versions.values.removeIf { it["modelId"] == mo.id }; true
            }

            // ---- media
            f("uploadMedia") {
                val u = ctx.me(); val inp = m("input")
                val mid = inp["mediaId"]?.toString()
                if (mid == null) {
                    val id = db.newId()
                    db.uploads[id] = Upload(id, u.id, inp["contentType"]?.toString())
                    val kind = if (inp["provider"] == "S3") "s3" else "direct"
                    return@f obj("uploadUrl" to "${ctx.base}/upload/$kind/$id", "externalId" to id, "mediaId" to null, "media" to null)
                }
                if (mid !in db.media) {
                    val up = db.uploads[mid]?.takeIf { it.userId == u.id } ?: notFound("Upload $mid")
                    val bytes = up.bytes ?: badInput("Nothing was uploaded for $mid")
                    val img = Render.decode(bytes)
                    val type = up.contentType?.takeIf { it.contains('/') && !it.endsWith("*") } ?: sniff(bytes)
                    db.media[mid] = MediaFile(mid, u.id, bytes, type, img?.width, img?.height)
                    db.uploads.remove(mid)
                }
                obj("uploadUrl" to null, "externalId" to mid, "mediaId" to mid, "media" to media(mid))
            }

            // ---- quota
            f("dailyClaimQuota") {
                val u = ctx.me()
                if (!claimAvailable(u)) apiFail("ALREADY_CLAIMED", "Daily credits were already claimed today")
                val amount = dailyAmount(u)
                u["lastClaim"] = LocalDate.now(ZoneOffset.UTC).toString()
                db.addQuota(u, amount, "daily", null)
                obj("amount" to amount, "quotaAmount" to u["quota"])
            }

            // ---- settings / notes
            f("upsertSetting") {
                val u = ctx.me(); val type = s("type")!!; val t = stamp()
                val st = s("id")?.let { id -> db.settings[id]?.takeIf { it["userId"] == u.id } ?: notFound("Setting") }
                    ?: run {
                        if (db.settings.values.count { it["userId"] == u.id && it["type"] == type } >= settingLimit(u, type)) apiFail("LIMIT_EXCEEDED", "Setting limit reached")
                        val id = db.newId(); obj("id" to id, "userId" to u.id, "createdAt" to t).also { db.settings[id] = it }
                    }
                st["type"] = type; st["data"] = m("data"); st["updatedAt"] = t; st
            }
            f("deleteSetting") { val u = ctx.me(); db.settings[s("id")]?.takeIf { it["userId"] == u.id } ?: notFound("Setting"); db.settings.remove(s("id")); true }

            // ---- operator actions
            f("opBanUser") { ctx.admin(); val t = db.users[s("id")] ?: notFound("User"); t["banned"] = true; db.tokens.values.removeIf { it == t.id }; true }
            f("opChangeUserQuota") {
                ctx.admin()
                val t = (s("userId")?.let { db.users[it] } ?: s("username")?.let { n -> db.users.values.firstOrNull { it["username"] == n } }) ?: notFound("User")
                db.addQuota(t, i("amount")!!, s("type")!!, obj("reason" to s("reason"), "bulkId" to s("bulkId"))); obj("quotaAmount" to t["quota"])
            }
            f("opDeleteAllArtworksOfUser") { ctx.admin(); val ids = db.artworks.values.filter { it["authorId"] == s("userId") }.map { it.id }; ids.forEach { deleteArtwork(it) }; obj("deleted" to ids.size) }
            f("opMarkAsNSFW") { ctx.admin(); val a = db.artworks[s("artworkId")] ?: notFound("Artwork"); a["isNsfw"] = b("target"); a["updatedAt"] = stamp(); true }
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun Api.validateParams(p: Map<String, Any?>) {
        p["mediaId"]?.let { if (it.toString() !in db.media) notFound("Media $it") }
        p["modelId"]?.let { if (modelFor(it.toString()) == null) notFound("Model $it") }
        (p["lora"] as? Map<*, *>)?.keys?.forEach { if (modelFor(it.toString()) == null) notFound("LoRA $it") }
        val w = p["width"].num() ?: 512.0; val h = p["height"].num() ?: 512.0
        if (w <= 0 || h <= 0 || w > 4096 || h > 4096) badInput("Invalid size ${w.toInt()}x${h.toInt()}")
    }

    private fun sniff(b: ByteArray) = when {
        b.size > 3 && b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte() -> "image/png"
        b.size > 2 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "image/jpeg"
        b.size > 3 && b[0] == 'G'.code.toByte() && b[1] == 'I'.code.toByte() -> "image/gif"
        b.size > 11 && String(b, 8, 4) == "WEBP" -> "image/webp"
        else -> "application/octet-stream"
    }

    private fun applyArtworkInput(a: Obj, inp: Map<String, Any?>) {
        inp["mediaId"]?.toString()?.let { if (it !in db.media) notFound("Media"); a["mediaId"] = it }
        inp["title"]?.let { a["title"] = it }
        inp["prompts"]?.let { a["prompts"] = it }
        (inp["extra"] ?: inp["extraParams"])?.let { (a["extra"] as Obj).putAll(it as Map<String, Any?>) }
        inp["description"]?.let { (a["extra"] as Obj)["description"] = it }
        inp["tags"]?.let { t -> a["tags"] = t.asList().mapNotNull { db.tagByName(it.toString())?.get("name") }.distinct() }
        inp["isNsfw"]?.let { a["isNsfw"] = it }
        (inp["hidePrompts"] ?: inp["hideMeta"])?.let { a["hidePrompts"] = it }
        inp["isPrivate"]?.let { a["isPrivate"] = it }
        a["updatedAt"] = stamp()
    }

    /** An artwork from a finished task: the chosen output image, the task's prompt, the given overrides. */
    fun publish(t: Obj, u: Obj, inp: Map<String, Any?>, mediaIndex: Int): Obj {
        val p = api.params(t)
        val ids = t["mediaIds"].asList()
        val mid = inp["mediaId"]?.toString() ?: ids.getOrNull(mediaIndex)?.toString() ?: t["mediaId"]?.toString() ?: badInput("Task has no output")
        db.artworks.values.firstOrNull { it["taskId"] == t.id && it["mediaId"] == mid }?.let { return it }
        val id = db.newId(); val time = stamp()
        val a = obj("id" to id, "authorId" to u.id, "mediaId" to mid, "taskId" to t.id, "title" to (p["title"] ?: ""), "prompts" to p["prompts"],
            "createdAt" to time, "views" to 0, "type" to "DEFAULT", "isNsfw" to (p["isNsfw"] ?: false), "hidePrompts" to (p["hidePrompts"] ?: false),
            "isPrivate" to (p["isPrivate"] ?: false), "extra" to ((p["extra"] as? Map<String, Any?>)?.toMutableMap() ?: obj()),
            "tags" to p["tags"].asList().mapNotNull { db.tagByName(it.toString())?.get("name") })
        if ((p["animateDiff"] as? Map<*, *>)?.get("enabled") == true) (a["extra"] as Obj)["animated"] = true
        db.artworks[id] = a
        applyArtworkInput(a, inp - "mediaId")
        return a
    }

    private fun deleteArtwork(id: String) {
        db.artworks.remove(id)
        db.marks.removeIf { it.endsWith("|$id") && it.startsWith("like|") }
        db.messages.values.removeIf { it["topicId"] == id }
    }

    private fun deleteUser(u: Obj) {
        db.users.remove(u.id)
        db.tokens.values.removeIf { it == u.id }
        db.artworks.values.filter { it["authorId"] == u.id }.map { it.id }.forEach(::deleteArtwork)
        db.marks.removeIf { it.split("|").let { p -> p[1] == u.id || p[2] == u.id } }
        db.settings.values.removeIf { it["userId"] == u.id }
        db.tasks.values.removeIf { it["userId"] == u.id }
        db.notifications.values.removeIf { it["userId"] == u.id }
    }

    /** The account behind an external sign-in, created on first use, or linked to [linkTo] when given. */
    fun externalUser(provider: String, externalId: String, name: String, linkTo: Obj?): Obj {
        fun profiles(u: Obj) = u["externalProfiles"] as MutableList<Any?>
        val owner = db.users.values.firstOrNull { u -> profiles(u).any { (it as Map<*, *>)["provider"] == provider && it["externalId"] == externalId } }
        if (linkTo == null && owner != null) return owner
        val u = linkTo ?: db.newUser("${provider}_user", null, null, false).also { it["displayName"] = name }
        owner?.let { o -> profiles(o).removeIf { (it as Map<*, *>)["provider"] == provider } }
        profiles(u).removeIf { (it as Map<*, *>)["provider"] == provider }
        val t = stamp()
        profiles(u).add(obj("provider" to provider, "externalId" to externalId, "name" to name, "createdAt" to t, "updatedAt" to t))
        if (u["isGuest"] == true) { u["isGuest"] = false; if (u["displayName"] == "Guest") u["displayName"] = name }
        return u
    }

    private fun dynamicConfig(name: String): Any? {
        val v = db.config(name)
        return when (name) {
            "jslib.pricing" -> obj("code" to (db.projectDir.resolve("src/main/res/raw/price_agent.js").takeIf { it.isFile }?.readText() ?: ""),
                "config" to ((v as? Map<String, Any?>)?.get("config") ?: obj()))
            "constants" -> (v as? Map<String, Any?>)?.toMutableMap()?.also { c ->
                newestNews()?.let { c["newsLatestId"] = it.id } }
            else -> v
        }
    }

    private fun newestNews() = db.notifications.values.filter { it["type"] == "NEWS" && it["userId"] == "" }.maxByOrNull { it["createdAt"] as Instant }

    private fun A.listArtworks(): List<Obj> = with(api) {
        var l = db.artworks.values.filter { canSeeArtwork(it, me) && !db.mark("block", me?.id, it["authorId"].toString()) }
        b("isNsfw")?.let { n -> l = l.filter { (it["isNsfw"] == true) == n } }
        if (b("isSafeSearch") == true) l = l.filter { it["isNsfw"] != true }
        b("isPrivate")?.let { p -> l = l.filter { (it["isPrivate"] == true) == p } }
        s("tag")?.let { t -> l = l.filter { a -> a["tags"].asList().any { it.toString().equals(t, true) } } }
        listOfNotNull(s("q"), s("keyword"), s("text")).filter { it.isNotBlank() }.forEach { q -> l = l.filter { a ->
            listOf(a["title"], a["prompts"].takeIf { promptsVisible(a, me) }, (a["extra"] as? Map<*, *>)?.get("description")).any { it?.toString()?.contains(q, true) == true } ||
                a["tags"].asList().any { it.toString().contains(q, true) } } }
        s("relevantArtworkId")?.let { rid -> val r = db.artworks[rid]; val rt = r?.get("tags").asList().toSet()
            l = l.filter { it.id != rid && r != null && (it["authorId"] == r["authorId"] || it["tags"].asList().any { t -> t in rt }) } }
        b("hidePrompts")?.let { h -> l = l.filter { (it["hidePrompts"] == true) == h } }
        s("authorName")?.let { n -> l = l.filter { db.users[it["authorId"]]?.let { u -> u["username"] == n || u["displayName"] == n } == true } }
        s("authorId")?.let { id -> l = l.filter { it["authorId"] == id } }
        i("challenge")?.let { c -> l = l.filter { (it["extra"] as? Map<*, *>)?.get("challenge").num()?.toInt() == c } }
        l = l.filter { (it["archived"] == true) == (b("archived") == true) }
        b("isTheme")?.let { t -> l = l.filter { (it["isTheme"] == true) == t } }
        s("themeId")?.let { t -> l = l.filter { it["deriveThemeId"] == t || it["rootThemeId"] == t } }
        listOfNotNull(s("modelId"), s("modelVersionId")).forEach { id -> val mo = modelFor(id)
            l = l.filter { a -> db.tasks[a["taskId"]]?.let { mo != null && params(it)["modelId"]?.let { x -> modelFor(x.toString()) } == mo } == true } }
        listOfNotNull(s("loraId"), s("loraVersionId")).forEach { id -> val mo = modelFor(id)
            l = l.filter { a -> loraKeys(db.tasks[a["taskId"]]).any { mo != null && modelFor(it) == mo } } }
        s("type")?.takeIf { it != "ALL" }?.let { t -> l = l.filter { (it["type"] ?: "DEFAULT") == t } }
        fun animated(a: Obj) = (a["extra"] as? Map<*, *>)?.get("animated") == true
        b("animated")?.let { an -> l = l.filter { animated(it) == an } }
        when (s("rankMediaType")) { "ARTWORK" -> l = l.filter { !animated(it) && it["type"] != "COMIC" }
            "ARTWORK_ANIMATED" -> l = l.filter { animated(it) }; "COMIC" -> l = l.filter { it["type"] == "COMIC" } }
        val feed = s("feed")
        if (feed == "following_news") { val f = me?.let { db.marked("follow", it.id).toSet() }.orEmpty(); l = l.filter { it["authorId"] in f } }
        if (feed?.contains("ranking") == true) {
            val days = when { feed.startsWith("weekly") -> 7L; feed.startsWith("monthly") -> 30L; feed.startsWith("daily") -> 1L; else -> 3650L }
            val since = Instant.now().minus(days, ChronoUnit.DAYS)
            l = l.filter { (it["createdAt"] as Instant).isAfter(since) }
        }
        val byLikes = compareByDescending<Obj> { db.markers("like", it.id).size }
        when {
            s("orderBy") == "-markInfo.likedCount" || feed?.contains("ranking") == true -> newest(l).sortedWith(byLikes)
            s("orderBy") == "trending" || feed == "random" || feed?.startsWith("trending") == true -> newest(l).sortedByDescending { score(it) }
            s("orderBy") == "createdAt" -> newest(l).reversed()
            else -> newest(l)
        }
    }

    private fun A.listModels(): List<Obj> = with(api) {
        var l = db.models.values.filter { canSeeModel(it, me) }
        b("isNsfw")?.let { n -> l = l.filter { (it["isNsfw"] == true) == n } }
        if (b("isSafeSearch") == true) l = l.filter { it["isNsfw"] != true }
        b("isPrivate")?.let { p -> l = l.filter { (it["isPrivate"] == true) == p } }
        s("tag")?.let { t -> l = l.filter { mo -> mo["tags"].asList().any { it.toString().equals(t, true) } } }
        s("type")?.let { t -> l = l.filter { typeMatches(it["type"], listOf(t)) } }
        val tr = m("timeRange")
        tr["gt"]?.let { x -> l = l.filter { (it["createdAt"] as Instant) > toInstant(x)!! } }
        tr["gte"]?.let { x -> l = l.filter { (it["createdAt"] as Instant) >= toInstant(x)!! } }
        tr["lt"]?.let { x -> l = l.filter { (it["createdAt"] as Instant) < toInstant(x)!! } }
        tr["lte"]?.let { x -> l = l.filter { (it["createdAt"] as Instant) <= toInstant(x)!! } }
        s("keyword")?.takeIf { it.isNotBlank() }?.let { k -> l = l.filter { it["title"].toString().contains(k, true) || it["tags"].asList().any { t -> t.toString().contains(k, true) } } }
        s("authorName")?.let { n -> l = l.filter { db.users[it["authorId"]]?.let { u -> u["username"] == n || u["displayName"] == n } == true } }
        s("authorId")?.let { id -> l = l.filter { it["authorId"] == id } }
        if (s("feed")?.startsWith("following") == true) { val f = me?.let { db.marked("follow", it.id).toSet() }.orEmpty(); l = l.filter { it["authorId"] in f } }
        val refs = l.associate { mo -> mo.id to db.tasks.values.count { usesModel(it, mo) } }
        when (s("orderBy") ?: s("feed")) {
            "-markInfo.likedCount" -> newest(l).sortedByDescending { db.markers("likeModel", it.id).size }
            "-markInfo.refCount" -> newest(l).sortedByDescending { refs[it.id] }
            "trending" -> newest(l).sortedByDescending { db.markers("likeModel", it.id).size * 3 + refs[it.id]!! }
            else -> newest(l)
        }
    }

    private fun A.listTags(): List<Obj> = with(api) {
        var l: List<Obj> = db.tags.values.toList()
        s("mediaId")?.let { mid -> val img = db.media[mid]?.let { Render.decode(it.bytes) } ?: notFound("Media")
            val names = Render.caption(img).take(1) + db.artworks.values.filter { it["mediaId"] == mid }.flatMap { it["tags"].asList().map(Any?::toString) }
            l = names.distinct().mapNotNull { db.tagByName(it) } }
        s("category")?.let { c -> l = l.filter { it["category"] == c } }
        s("q")?.takeIf { it.isNotBlank() }?.let { q -> l = l.filter { it["name"].toString().contains(q, true) } }
        s("rootTagId")?.let { r -> l = l.filter { it["rootTagId"] == r } }
        fun weight(t: Obj) = (t["weight"].num() ?: 0.0) + db.artworks.values.count { a -> a["tags"].asList().any { it.toString().equals(t["name"].toString(), true) } }
        val h = m("health")
        h["gt"].num()?.let { x -> l = l.filter { weight(it) > x } }; h["gte"].num()?.let { x -> l = l.filter { weight(it) >= x } }
        h["lt"].num()?.let { x -> l = l.filter { weight(it) < x } }; h["lte"].num()?.let { x -> l = l.filter { weight(it) <= x } }
        when (s("orderBy")) { "-weight", "-count", "trending" -> l.sortedByDescending(::weight); "name" -> l.sortedBy { it["name"].toString() }; else -> l }
    }
}
