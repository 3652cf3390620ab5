/*
 * Builds a PrivilegeModel of seven nullable integers from a loosely typed map, logging and
 * returning null when a value isn't numeric.
 */
package art.pixai.pixai.ui.helper

import io.zalvovio.lib_tracker.TrackerService

class PrivilegeModel(
    val paidCredit: Int?,
    val dailyClaimAdded: Int?,
    val note: Int?,
    val extraPackageValue: Int?,
    val privateModel: Int?,
    val lora: Int?,
    val freeUserLora: Int?
) {
    companion object {
        fun fromAny(any: Any?): PrivilegeModel? {
            return try {
                val map = any as? Map<*, *>
                // Values pass through string and Double, so 12, 12.0 and "12.7" all give 12; a
                // missing key, or input that isn't a Map, leaves that field null.
                val paidCredit = map?.get("paidCredit")?.toString()?.toDouble()?.toInt()
                val dailyClaimAdded = map?.get("dailyClaimAdded")?.toString()?.toDouble()?.toInt()
                val note = map?.get("note")?.toString()?.toDouble()?.toInt()
                val extraPackageValue = map?.get("extraPackageValue")?.toString()?.toDouble()?.toInt()
                val privateModel = map?.get("privateModel")?.toString()?.toDouble()?.toInt()
                val lora = map?.get("lora")?.toString()?.toDouble()?.toInt()
                val freeUserLora = map?.get("freeUserLora")?.toString()?.toDouble()?.toInt()
                PrivilegeModel(paidCredit, dailyClaimAdded, note, extraPackageValue, privateModel, lora, freeUserLora)
            } catch (e: java.lang.Exception) {
                TrackerService.captureExceptionAndLog(e, "Error occurred in PrivilegeModel.fromAny()")
                null
            }
        }
    }
}
