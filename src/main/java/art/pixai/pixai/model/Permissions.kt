/*
 * Parses the permission flags from a model's extra into nullable Booleans, so a flag the author
 * never set stays apart from an explicit false. A null object gives null, and each flag is read
 * through optBooleanOrNull.
 */
package art.pixai.pixai.model

import org.json.JSONObject

/** What a model's author allows; a missing flag is null. Kept under "permissions" in the model's extra. */
data class Permissions(
    val personalUses: Boolean?,
    val shareImagesOnline: Boolean?,
    val commercialUses: Boolean?,
    val shouldCreditAuthor: Boolean?,
) {
    companion object {
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): Permissions? {
            return if (jsonObject != null) {
                Permissions(
                    jsonObject.optBooleanOrNull("personalUses"),
                    jsonObject.optBooleanOrNull("shareImagesOnline"),
                    jsonObject.optBooleanOrNull("commercialUses"),
                    jsonObject.optBooleanOrNull("shouldCreditAuthor"),
                )
            } else null
        }

        /**
         * optBoolean alone returns false for a missing key; checking has and isNull first gives
         * null instead. A present value still goes through optBoolean, so the strings "true" and
         * "false" are accepted too.
         */
        private fun JSONObject.optBooleanOrNull(name: String): Boolean? =
            if (has(name) && !isNull(name)) optBoolean(name) else null
    }
}
