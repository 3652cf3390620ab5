/*
 * Kotlin extension helpers over GraphQL fragment types, plus wrappers that run suspend API calls
 * so failures are reported or returned instead of thrown. The media helpers pick image URLs by
 * variant name, with fallbacks, and derive ratio strings and floats. The NSFW checks combine a
 * parsed prediction score with the server's flag. Task helpers parse the loosely typed parameters
 * and outputs maps into models on every call to find media ids for single or batch generations.
 * Timestamp helpers parse UTC ISO strings and log failures to TrackerService, returning the raw
 * text.
 */
package art.pixai.pixai.ui.helper

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.model.GenerationExtraModel
import art.pixai.pixai.model.MangaContent
import art.pixai.pixai.ui.edit.RecommendType
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.OutputParamsModel
import art.pixai.pixai.ui.main.image.ArtworkExtra

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.graphql.model.PricingTaskMutation
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.ContestBase
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.graphql.model.fragment.TagBase
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.type.Currency
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import org.json.JSONObject

/**
 * Default error sink, which forwards the exception and an optional context label, such as a method
 * name, to TrackerService.
 */
val standardExceptionHandler: (Exception, String?) -> Unit = { exception, data ->
    TrackerService.captureExceptionAndLog(exception, data)
}

/**
 * Returns the result on success and null after any Exception, so a null return can mean either
 * failure or a genuinely null T. normalHandler runs inside the try, so an exception it throws also
 * reaches errorHandler. finallyHandler runs on both paths.
 */
suspend fun <T> safeApiCall(
    methodName: String? = null,
    normalHandler: suspend (T) -> Unit = {},
    errorHandler: suspend (Exception) -> Unit = { e -> standardExceptionHandler.invoke(e, methodName) },
    finallyHandler: suspend () -> Unit = {},
    apiCall: suspend () -> T
): T? {
    try {
        // `also` lets normalHandler see the value while keeping it as the return value.
        return apiCall().also {
            normalHandler(it)
        }
    } catch (e: Exception) {
        errorHandler(e)
    } finally {
        finallyHandler()
    }
    // Reached only when the catch branch ran.
    return null
}

/**
 * Unlike safeApiCall, this reports nothing: the caller gets (exception, null) on failure or (null,
 * result) on success and decides what to do.
 */
suspend fun <T> safeApiCallSuspend(
    methodName: String? = null,
    finallyHandler: suspend () -> Unit = {},
    apiCall: suspend () -> T
): Pair<Exception?, T?> {
    return try {
        val response = apiCall()
        Pair(null, response)
    } catch (e: Exception) {
        Pair(e, null)
    } finally {
        finallyHandler()
    }
}

fun ArtworkBase.Media?.thumbnail(): String? {
    return this?.mediaBase?.find()
}

/**
 * Prefers the PUBLIC variant and falls back to the THUMBNAIL URL, so it is null only when neither
 * exists.
 */
fun ArtworkBase.Media?.public(): String? {
    return this?.mediaBase?.find(false) ?: this?.mediaBase?.find()
}

fun TaskBase.Media?.thumbnail(): String? {
    return this?.mediaBase?.find()
}

fun TaskBase.Media?.public(): String? {
    return this?.mediaBase?.find(false) ?: this?.mediaBase?.find()
}

/**
 * Matches on the variant enum's name string and returns the first matching URL. It returns null
 * for a null receiver, null urls or no match.
 */
fun MediaBase?.find(thumbnail: Boolean = true): String? {
    return if (thumbnail) {
        this?.urls?.find { it.variant?.name == "THUMBNAIL" }?.url
    } else {
        this?.urls?.find { it.variant?.name == "PUBLIC" }?.url
    }
}

/**
 * Not reduced: 1024 by 768 gives "1024:768". The default is used if either dimension is missing.
 */
fun MediaBase?.dimensionRatio(defaultRation: String = "1:1"): String {
    return if (this?.width != null && this.height != null) {
        "${this.width}:${this.height}"
    } else {
        defaultRation
    }
}

/**
 * Float division, so 1080 by 1920 gives 0.5625, which equals the default. A zero height yields
 * Infinity or NaN rather than throwing.
 */
fun MediaBase?.aspectRatio(defaultRation: Float = 0.5625f): Float {
    return if (this?.width != null && this.height != null) {
        return this.width / this.height.toFloat()
    } else {
        defaultRation
    }
}

fun ArtworkBase.Media?.aspectRatio(defaultRation: Float = 0.5625f): Float {
    return this?.mediaBase.aspectRatio(defaultRation)
}

/**
 * Counts as SFW only when extra exists and the hentai score is below 0.07, so 0.05 gives true and
 * 0.07 gives false. A missing extra means not SFW, while a missing score counts as 0.0 and so as
 * SFW.
 */
fun ArtworkBase?.sfw(): Boolean {
    val extra = this?.extra?.let { ArtworkExtra.fromArtworkExtra(it) }
    return this?.extra != null && (extra?.nsfwPredict?.hentai ?: 0.0) < 0.07
}

/**
 * Blur when the prediction check fails or the server marks the artwork NSFW.
 */
fun ArtworkBase.needBlur(): Boolean {
    return !this.sfw() || this.isNsfw
}

/**
 * Same 0.07 threshold as for artworks. Extra is converted to JSON only when it is a Map; otherwise
 * buildFromJson receives null.
 */
fun GenerationModelBase?.sfw(): Boolean {
    return this?.extra != null && (this.extra.let {
        GenerationExtraModel.buildFromJson((it as? Map<*, *>)?.let { map -> JSONObject(map) })
    }?.nsfwPredict?.hentai ?: 0.0) < 0.07
}

fun GenerationModelBase.needBlur(): Boolean {
    return !this.sfw() || this.isNsfw
}

fun GenerationModelBase.Media?.dimensionRatio(defaultRation: String = "1:1"): String {
    return this?.mediaBase?.dimensionRatio(defaultRation) ?: defaultRation
}

fun ArtworkBase.Media?.dimensionRatio(defaultRation: String = "1:1"): String {
    return this?.mediaBase?.dimensionRatio(defaultRation) ?: defaultRation
}

fun TaskBase.Media?.aspectRatio(defaultRation: Float = 0.5625f): Float {
    return this?.mediaBase.aspectRatio(defaultRation)
}

fun ArtworkBase.Author?.avatarThumbnail(): String? {
    return this?.userBase?.avatarMedia?.mediaBase?.find()
}

fun MessageBase.Author?.avatarThumbnail(): String? {
    return this?.userBase?.avatarMedia?.mediaBase?.find()
}

fun UserBase?.avatarPublic(): String? {
    return this?.avatarMedia?.let { it.mediaBase.find(false) ?: it.mediaBase.find() }
}

fun UserBase?.avatarThumbnail(): String? {
    return this?.avatarMedia?.mediaBase?.find()
}

/**
 * defaultValue is used only when the author or its userBase is null, because UserBase.nameDisplay
 * never returns null.
 */
fun ArtworkBase.Author?.nameDisplay(limit: Int = 32, defaultValue: () -> String = { "" }): String {
    return this?.userBase?.nameDisplay(limit) ?: defaultValue.invoke()
}

fun MessageBase.Author?.nameDisplay(limit: Int = 32, defaultValue: () -> String = { "" }): String {
    return this?.userBase?.nameDisplay(limit) ?: defaultValue.invoke()
}

/**
 * A blank displayName falls back to username, but a null displayName gives "" without trying
 * username. The result is cut to `limit` characters.
 */
fun UserBase?.nameDisplay(limit: Int = 32): String {
    return (this?.displayName?.let {
        if (it.isBlank()) this?.username else it
    } ?: "").take(limit)
}

/**
 * A blank title falls back to the prompts. If that is also null or blank, defaultValue supplies
 * the text.
 */
fun ArtworkBase?.titleDisplay(defaultValue: () -> String = { "" }): String {
    val title = this?.title?.let { if (it.isBlank()) this?.prompts else it }
    return if (title.isNullOrBlank()) defaultValue.invoke() else title
}

fun ArtworkBase?.getMangaId(): String? {
    return this?.manga?.mangaWithFirstChapter?.mangaBase?.id
}

fun ArtworkBase?.isAnimateDiff(): Boolean {
    return this?.task?.taskBase.isAnimateDiff()
}

fun UserBase?.isMember(): Boolean {
    return this?.membership != null
}

fun UserBase?.getTier(): Int? {
    return this?.membership?.tier
}

fun ArtworkBase.isAuthorMember(): Boolean {
    return this.author?.userBase?.isMember() == true
}

fun UserBase.Membership.getPrivilegeModel(): PrivilegeModel? {
    return PrivilegeModel.fromAny(this.privilege)
}

fun GetAllPaymentItemsQuery.PaymentItem.getPrivilegeModel(): PrivilegeModel? {
    return PrivilegeModel.fromAny(this.privilege)
}

/**
 * parameters is cast unchecked to a String-keyed map. Any parse failure is logged with the task id
 * and yields null.
 */
fun TaskBase?.getPublishModel(): GenerateModel? {
    return try {
        @Suppress("UNCHECKED_CAST")
        return this?.parameters?.let { GenerateModel.fromMap(it as Map<String, Any?>) }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "${this?.id} getPublishModel() failed")
        null
    }
}

/**
 * The outputs map is parsed first, but an empty map still returns null. Each call parses again, so
 * helpers such as getMediaIdByIndex parse the outputs several times.
 */
fun TaskBase?.getOutputParamsModel(): OutputParamsModel? {
    return try {
        this?.outputs?.let {
            val map = it as Map<*, *>
            val result =
                OutputParamsModel.buildFromJson(JSONObject(map))
            if (map.isEmpty()) {
                null
            } else {
                result
            }
        }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "${this?.id} getOutputParamsModel() failed")
        null
    }
}

fun TaskBase?.baseMediaId(): String? {
    return this.getOutputParamsModel()?.detailParameters?.baseMediaId
}

/**
 * Defaults to 1 when parameters are missing or unparseable.
 */
fun TaskBase?.batchSize(): Int {
    return this.getPublishModel()?.batchSize ?: 1
}

/**
 * With a batch size above 1, the index selects from the outputs' batch list, so batchSize 4 and
 * index 2 gives batch[2].mediaId, and an out-of-range index gives null. Otherwise the index is
 * ignored and baseMediaId is returned.
 */
fun TaskBase?.getMediaIdByIndex(index: Int): String? {
    val list = this.getOutputParamsModel()?.batch
    return if (this.batchSize() > 1) {
        if (list.isNullOrEmpty()) {
            null
        } else {
            list.getOrNull(index)?.mediaId
        }
    } else {
        this?.baseMediaId()
    }
}

/**
 * For single generations this reads the task's own media id rather than the parsed outputs.
 */
fun TaskBase?.getMediaIdByIndexOrMediaId(index: Int): String? {
    return if (this.batchSize() > 1) {
        this.getMediaIdByIndex(index)
    } else {
        this?.media?.mediaBase?.id
    }
}

/**
 * A null mediaId never counts as published, even if some artwork also has a null mediaId.
 */
fun TaskBase?.isPublish(mediaId: String?): Boolean {
    return this?.artworks?.any {
        it.mediaId == mediaId
    } == true && mediaId != null
}

fun TaskBase?.getTaskStatus(): TaskStatus? {
    return this?.status?.let { TaskStatus.fromString(it) }
}

fun TaskBase?.isAnimateDiff(): Boolean {
    return getOutputParamsModel()?.detailParameters?.animateDiff?.enabled == true
}

fun TaskBase?.isSmooth(): Boolean {
    return getOutputParamsModel()?.detailParameters?.animateDiff?.smooth == true
}

fun GenerationModelBase?.isSDXL(): Boolean {
    return this?.type == GenerationModelType.SDXL_MODEL
}

/**
 * Reads the "recommendType" entry of extra through toString. It is null when extra is not a map or
 * the key is absent.
 */
val TagBase.recommendType: String?
    get() = (this.extra as? Map<*, *>)?.get("recommendType")?.toString()

fun TagBase.getRecommendTypeEnum(): RecommendType? {
    return RecommendType.fromValue(this.recommendType)
}

fun TagBase.createTagWithRoot(): TagWithRoot {
    return TagWithRoot("", null, this)
}

/**
 * Arguments are positional, so their order must follow the TagBase constructor. The string goes in
 * the second slot, and the rest are empty strings or nulls, the same as in createTag.
 */
fun String.createTagWithString(): TagWithRoot {
    return TagWithRoot(
        "", null, TagBase(
            "",
            this,
            null,
            null,
            null,
            null,
            null,
            "",
            "",
            null,
        )
    )
}

fun String.createTag(): TagBase {
    return TagBase(
        "",
        this,
        null,
        null,
        null,
        null,
        null,
        "",
        "",
        null,
    )
}

/**
 * Yields null unless the contest is ongoing. The extra map carries recommendType "contest", so the
 * recommendType property reads it back, along with accent colours and the contest cid.
 */
fun ContestBase.createContestTag(): TagWithRoot? {
    if (!isOngoing()) {
        return null
    }
    return TagWithRoot(
        "", null, TagBase(
            "",
            this.name,
            null,
            null,
            null,
            null,
            null,
            "",
            "",
            mapOf(
                "recommendType" to "contest",
                "lightAccentColor" to extraModel?.lightAccentColor,
                "darkAccentColor" to extraModel?.darkAccentColor,
                "cid" to this.cid
            ),
        )
    )
}

/**
 * Returns null when there is no manga. Otherwise the first chapter's content is parsed, even if
 * the chapter is missing.
 */
fun ArtworkBase?.getChapterContent(): MangaContent? {
    if (this?.manga == null) {
        return null
    }
    return MangaContent.buildFromContent(this.manga?.mangaWithFirstChapter?.chapter?.mangaChapterBase?.content)
}

fun ArtworkBase?.getChapterCount(): Int? {
    return this.getChapterContent()?.mediaIds?.size
}

fun GenerateModel?.useI2i(): Boolean {
    return this?.mediaId != null
}

/**
 * Only a factor strictly above 1.0 counts, so 1.0 or a null upscale gives false.
 */
fun GenerateModel?.hasUpscale(): Boolean {
    return (this?.upscale ?: 0f) > 1.0f
}

/**
 * Image enhance means both an input image and an upscale above 1.0.
 */
fun GenerateModel?.useImageEnhance(): Boolean {
    return this.useI2i() && this.hasUpscale()
}

// Currently always reports false.
fun GenerateModel?.useHires(): Boolean {
    return if (this.useI2i()) {
        false
    } else {
        false
    }
}

// Currently always reports false.
fun GenerateModel?.useUpscale(): Boolean {
    return if (this.useI2i()) {
        false
    } else {
        false
    }
}

fun GenerateModel?.useLora(): Boolean {
    return !this?.lora.isNullOrEmpty()
}

fun GenerateModel?.useControlNet(): Boolean {
    return !this?.controlNets.isNullOrEmpty()
}

fun UserBase?.isGuest(): Boolean {
    return this?.isGuest == true
}

/**
 * Returns the totalPrice of the item keyed "email-verification-discount", or 0 if there is no such
 * item or no pricing.
 */
fun PricingTaskMutation.PricingTask?.getEmailVerifyDiscount(): Int {
    return this?.items?.find {
        it.key == "email-verification-discount"
    }?.totalPrice ?: 0
}

/**
 * Subtracts that item's price from actualPrice: 900 minus 100 gives 800. A null pricing gives 0.
 */
fun PricingTaskMutation.PricingTask?.getNoDiscountPrice(): Int {
    return (this?.actualPrice ?: 0) - this.getEmailVerifyDiscount()
}

/**
 * Exact, case-sensitive match on the enum constant name. A null code returns null.
 */
fun Currency.Companion.fromString(currencyCode: String?): Currency? {
    currencyCode ?: return null
    return Currency.values().find { it.name == currencyCode }
}

/**
 * Returns a display symbol rather than a code: ¥ for JPY, € for EUR and $ for every other
 * currency.
 */
fun Currency.getCurrencyCode(): String {
    return when (this) {
        Currency.JPY -> "¥"
        Currency.EUR -> "€"
        else -> "$"
    }
}

/**
 * Expects UTC timestamps with milliseconds and a literal Z. A new formatter is built per call
 * because SimpleDateFormat holds mutable state. A style outside 0..3 falls back to 0, which is
 * DateFormat.FULL.
 */
fun Any.toTimeDisplay(style: Int = 0): String { val time: Any = this
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", GlobalValues.locale)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // A parse failure throws, is logged and returns the input's toString.
        val date: Date? = inputFormat.parse(time.toString())
        date?.let {
            val outputFormat = SimpleDateFormat.getDateInstance(
                if (style in 0..3) {
                    style
                } else 0, GlobalValues.locale
            )
            outputFormat.format(it)
        } ?: time.toString()
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in toTimeDisplay($time)")
        time.toString()
    }
}

fun toDateTimeDisplay(time: Any, dateStyle: Int = 0, timeStyle: Int = 2): String {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", GlobalValues.locale)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // A null parse result becomes an exception through !!, so every failure ends in the catch
        // and returns the raw text.
        val date: Date = inputFormat.parse(time.toString())!!
        toDateTimeDisplay(date, dateStyle, timeStyle)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in toTimeDisplay($time)")
        time.toString()
    }
}

/**
 * Styles outside 0..3 become 0 (FULL). The default timeStyle 2 is MEDIUM.
 */
fun toDateTimeDisplay(time: Date, dateStyle: Int = 0, timeStyle: Int = 2): String {
    return try {
        SimpleDateFormat.getDateTimeInstance(
            if (dateStyle in 0..3) {
                dateStyle
            } else 0,
            if (timeStyle in 0..3) {
                timeStyle
            } else 0,
            GlobalValues.locale
        ).format(time)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in toTimeDisplay($time)")
        time.toString()
    }
}

/**
 * A null input is parsed as the text "null", which fails, is logged and returns null.
 */
fun toDate(time: Any?): Date? {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", GlobalValues.locale)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = inputFormat.parse(time.toString())
        return date
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in toDate($time)")
        null
    }
}

/**
 * Zero hours or minutes are omitted, but seconds always appear. The template adds a space after
 * parts that already end in one, so 3725 gives "1 hrs 2 mins  5 secs" and 45 gives " 45 secs".
 */
fun toRemindTimeDisplay(timeSec: Long): String {
    val hrs = timeSec / 3600
    val mins = timeSec % 3600 / 60
    val secs = timeSec % 60
    val hrs_ = if (hrs > 0) "$hrs hrs " else ""
    val mins_ = if (mins > 0) "$mins mins " else ""
    return "$hrs_$mins_ $secs secs"
}
