/*
 * Turns a loosely typed map of public configuration values into an immutable, typed model with
 * defaults, for use elsewhere in settings. fromMap is the entry point: it casts the required
 * fields directly and hands the optional promotion blocks to their own builders, which absorb
 * their own errors. A failure in a required field is logged and yields null for the whole model,
 * while a bad optional block only yields null for that block. Two promotion types expose
 * isAvailable, which compares the current time with their date windows on each read. No state is
 * shared or mutated.
 */
package art.pixai.pixai.ui.setting

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.parseUTCString
import com.orhanobut.logger.Logger
import io.zalvovio.lib_tracker.TrackerService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * A default instance holds an empty PublicDynamicConfig and no news id or button text, so it can
 * stand in before real values are loaded.
 */
data class PublicDynamicConfigModel(
    val publicDynamicConfig: PublicDynamicConfig = PublicDynamicConfig(),
    // The id of the newest news item; Store compares it with the last one read.
    val newsLatestId: String? = null,
    // Read by the generate screen: it replaces the label of the more-credits button.
    val moreCreditsText: String? = null,
) {

    companion object {
        /**
         * Key name for this config; fromMap itself never reads it.
         */
        const val REQUEST_KEY = "constants"

        /**
         * Returns a model only when the input is a Map and every required field casts; any other
         * input falls through to null.
         */
        fun fromMap(map: Any?): PublicDynamicConfigModel? {
            if (map is Map<*, *>) {
                Logger.w("map = $map")
                // Unchecked cast that only changes the static type so String keys can be used;
                // keys and values are not checked here, so wrong types surface at the individual
                // casts below.
                map as Map<String, Any>
                // These three sub-maps are cast before the try block, so a missing or wrongly
                // typed one throws to the caller rather than being logged and turned into null.
                val externalUrls = map["externalUrls"] as Map<String, Any>
                val tag = map["tag"] as Map<String, Any>
                val globalForceSfwClients = map["globalForceSfwClients"] as Map<String, Any>
                // Inside the try, the five Int and Boolean values, randomPrompts and the five URLs
                // are required: a missing or mistyped value throws, is logged, and fromMap returns
                // null.
                try {
                    // Optional fields use as?, so a missing value becomes null, or an empty list
                    // for the android clients. Each controlnet map is wrapped in a JSONObject for
                    // ControlNetItemModel.buildFromJson, and mapNotNull drops null results. The
                    // three promotion builders catch their own errors, so a malformed promotion
                    // block never voids the whole config.
                    return PublicDynamicConfigModel(
                        PublicDynamicConfig(
                            dailyClaimAmount = (map["dailyClaimAmount"] as Int),
                            highPriorityGenerationCost = (map["highPriorityGenerationCost"] as Int),
                            referralEnabled = (map["referralEnabled"] as Boolean),
                            referralReward = (map["referralReward"] as Int),
                            registerGift = (map["registerGift"] as Int),
                            externalUrls = PublicDynamicConfig.ExternalUrls(
                                discordJoin = externalUrls["discordJoin"] as String,
                                discordSupport = externalUrls["discordSupport"] as String,
                                reddit = externalUrls["reddit"] as String,
                                twitter = externalUrls["twitter"] as String,
                                instagram = externalUrls["instagram"] as String
                            ),
                            tag = PublicDynamicConfig.Tag(
                                categories = tag["categories"] as List<PublicDynamicConfig.Tag.Category>
                            ),
                            randomPrompts = map["randomPrompts"] as List<String>,
                            globalForceSfwClients = PublicDynamicConfig.GlobalForceSfwClients(
                                android = globalForceSfwClients["android"] as? List<String> ?: listOf()
                            ),
                            samplingMethods = map["samplingMethods"] as? List<String>,
                            loraRecommendModels = map["loraRecommendModels"] as? List<String>,
                            controlnetMethods = (map["controlnetMethods"] as? List<Map<String, Any>>)?.mapNotNull { controlNet ->
                                ControlNetItemModel.buildFromJson(JSONObject(controlNet))
                            },
                            appExtraDailyClaimAmount = PublicDynamicConfig.AppExtraDailyClaimAmount.buildFromMap(map["appExtraDailyClaimAmount"] as? Map<*, *>),
                            firstPurchaseGift = PublicDynamicConfig.FirstPurchaseGift.buildFromMap(
                                map["firstPurchaseGift"] as? Map<*, *>
                            ),
                            christmasOffer2023 = PublicDynamicConfig.ChristmasOffer2023.buildFromAny(
                                map["christmasOffer2023"]
                            )
                        ),
                        newsLatestId = map["newsLatestId"] as? String,
                        moreCreditsText = map["moreCreditsText"] as? String,
                    )
                } catch (e: Exception) {
                    // The raw map goes into the log message for context; execution then falls
                    // through to the final return null.
                    TrackerService.captureExceptionAndLog(e, "fromMap($map)")
                }
            }
            return null
        }
    }

    /**
     * Defaults are zero, false and empty values; the optional lists and promotions stay null to
     * mean "not configured", which callers must tell apart from an empty list.
     */
    data class PublicDynamicConfig(
        val dailyClaimAmount: Int = 0,
        val highPriorityGenerationCost: Int = 0,
        val referralReward: Int = 0,
        val registerGift: Int = 0,
        val referralEnabled: Boolean = false,
        val externalUrls: ExternalUrls = ExternalUrls(),
        val tag: Tag = Tag(),
        val randomPrompts: List<String> = emptyList(),
        val globalForceSfwClients: GlobalForceSfwClients = GlobalForceSfwClients(),
        val samplingMethods: List<String>? = null,
        val loraRecommendModels: List<String>? = null,
        val controlnetMethods: List<ControlNetItemModel>? = null,
        val appExtraDailyClaimAmount: AppExtraDailyClaimAmount? = null,
        val firstPurchaseGift: FirstPurchaseGift? = null,
        val christmasOffer2023: ChristmasOffer2023? = null,
    ) {

        data class ExternalUrls(
            val discordJoin: String = "",
            val discordSupport: String = "",
            val reddit: String = "",
            val twitter: String = "",
            val instagram: String = "",
        )

        data class Tag(
            val categories: List<Category> = emptyList()
        ) {

            /**
             * One tag category with a name and only English and Japanese titles, all defaulting to
             * empty strings.
             */
            data class Category(
                val name: String = "",
                val locales: Locales = Locales()
            ) {

                data class Locales(
                    val en: En = En(),
                    val ja: Ja = Ja(),
                ) {

                    data class En(
                        val title: String = ""
                    )

                    data class Ja(
                        val title: String = ""
                    )
                }
            }
        }

        /**
         * fromMap substitutes an empty list when the android key is absent or not a list.
         */
        data class GlobalForceSfwClients(
            val android: List<String> = emptyList()
        )

        data class AppExtraDailyClaimAmount(
            val preview: Boolean?,
            val startDate: String,
            val endDate: String,
            val firstDayAmount: Int,
            val restDayAmount: Int,
            val extraTimes: Int,
        ) {

            companion object {
                fun buildFromMap(
                    map: Map<*, *>?
                ): AppExtraDailyClaimAmount? {
                    try {
                        // A null or empty map gives null, so callers see no promotion at all
                        // rather than one with blank fields.
                        if (!map.isNullOrEmpty()) {
                            // Missing fields get defaults, e.g. a map holding only firstDayAmount
                            // 50 gives empty dates, firstDayAmount 50, restDayAmount 0, extraTimes
                            // 0, preview null.
                            return AppExtraDailyClaimAmount(
                                preview = map["preview"] as? Boolean,
                                startDate = map["startDate"] as? String ?: "",
                                endDate = map["endDate"] as? String ?: "",
                                firstDayAmount = map["firstDayAmount"] as? Int ?: 0,
                                restDayAmount = map["restDayAmount"] as? Int ?: 0,
                                extraTimes = map["extraTimes"] as? Int ?: 0,
                            )
                        }
                    } catch (e: Exception) {
                        TrackerService.captureExceptionAndLog(e, "[PublicDynamicConfigModel] AppExtraDailyClaimAmount.buildFromJson($map)")
                    }
                    return null
                }
            }
        }

        data class FirstPurchaseGift(
            val enabled: Boolean?,
            val startDate: String?,
            val endDate: String?,
            val extraCreditPercentage: Int?,
        ) {

            /**
             * Recomputed on every read from the current time. It needs enabled, startDate and
             * extraCreditPercentage present; endDate is optional and means no upper bound.
             */
            val isAvailable: Boolean
                get() {
                    if (enabled == null) return false
                    if (startDate == null) return false
                    if (extraCreditPercentage == null) return false

                    val today = Calendar.getInstance(GlobalValues.locale)
                    // Parsing this date-only pattern gives midnight at the start of that day in
                    // the JVM default time zone. So the offer opens just after 00:00 on the start
                    // day, and the end day itself is excluded because the check is strictly before
                    // that midnight.
                    val sf = SimpleDateFormat("yyyy-MM-dd", GlobalValues.locale)
                    val from = runCatching { sf.parse(startDate) }
                    // Stays null when endDate is absent, which the check below treats as
                    // open-ended. A present but unparsable endDate gives a failed Result, which
                    // makes the offer unavailable.
                    val to = endDate?.let { runCatching { sf.parse(it) } }

                    // Only decide when every present date parsed; an open end date means no upper bound
                    if (from.isSuccess && (to == null || to.isSuccess)) {
                        val fromDate = from.getOrNull()
                        val toDate = to?.getOrNull()
                        return enabled &&
                            today.time.after(fromDate) &&
                            (toDate == null || today.time.before(toDate))
                    }
                    // Reached when a present date failed to parse.
                    return false
                }

            companion object {
                /**
                 * Constant string key; nothing in this class reads it.
                 */
                const val KEY_NOTIFICATION_ID = "first_purchase_gift_notification_id"

                fun buildFromMap(
                    map: Map<*, *>?
                ): FirstPurchaseGift? {
                    try {
                        // Unlike AppExtraDailyClaimAmount, absent fields stay null here;
                        // isAvailable is what rejects incomplete data.
                        if (!map.isNullOrEmpty()) {
                            return FirstPurchaseGift(
                                enabled = map["enabled"] as? Boolean,
                                startDate = map["startDate"] as? String,
                                endDate = map["endDate"] as? String,
                                extraCreditPercentage = map["extraCreditPercentage"] as? Int
                            )
                        }
                    } catch (e: Exception) {
                        TrackerService.captureExceptionAndLog(
                            e,
                            "[PublicDynamicConfigModel] FirstPurchaseGift.buildFromJson($map)"
                        )
                    }
                    return null
                }
            }
        }

        /**
         * Keeps the raw date strings next to their parsed times; only the parsed times decide
         * availability.
         */
        data class ChristmasOffer2023(
            val enabled: Boolean?,
            val startDate: String?,
            val endDate: String?,
            val startTime: Date?,
            val endTime: Date?,
        ) {

            val isAvailable: Boolean
                get() {
                    if (enabled == null) return false
                    if (startTime == null) return false
                    if (endTime == null) return false
                    val today = Calendar.getInstance(GlobalValues.locale)
                    // Both bounds are strict, and enabled must be true; a missing time or a false
                    // flag always gives false.
                    return enabled && today.time.after(startTime) && today.time.before(endTime)
                }

            companion object {
                fun buildFromAny(
                    any: Any?
                ): ChristmasOffer2023? {
                    try {
                        // Anything other than a Map, including null, yields null.
                        if (any is Map<*, *>) {
                            val startDate = any["startDate"] as? String
                            val endDate = any["endDate"] as? String
                            // An absent string or a parse failure both leave the time null, which
                            // isAvailable later treats as unavailable rather than as an open
                            // window.
                            val startTime = runCatching {
                                startDate?.let { parseUTCString(it) }
                            }.getOrNull()
                            val endTime = runCatching {
                                endDate?.let { parseUTCString(it) }
                            }.getOrNull()
                            return ChristmasOffer2023(
                                enabled = any["enabled"] as? Boolean,
                                startDate = startDate,
                                endDate = endDate,
                                startTime = startTime,
                                endTime = endTime,
                            )
                        }
                    } catch (e: Exception) {
                        // Logs with the raw input and falls through to return null.
                        TrackerService.captureExceptionAndLog(e, "[PublicDynamicConfigModel] ChristmasOffer2023.buildFromAny($any)")
                    }
                    return null
                }
            }
        }
    }
}
