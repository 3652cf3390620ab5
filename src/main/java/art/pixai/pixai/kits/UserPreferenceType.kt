/*
 * Maps each generation function to a preference type that carries a string value, and ENLARGE,
 * DOWNLOAD and CLICK are not produced by this mapping.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.ui.generation.GenerateFunction

enum class UserPreferenceType(val value: String) {
    VARIATION("variation"),
    UPSCALE("upscale"),
    ENLARGE("enlarge"),
    PUBLISH("publish"),
    DOWNLOAD("download"),
    ANIMATE_DIFF("animate_diff"),
    ANIMATE_DIFF_SMOOTH("animate_diff_smooth"),
    ANIMATE_DIFF_LONG("animate_diff_long"),
    CLICK("click");

    companion object {
        fun fromFunction(function: GenerateFunction): UserPreferenceType {
            // This `when` has no else branch, so a new GenerateFunction constant fails to compile
            // until it is mapped here.
            return when (function) {
                GenerateFunction.VARIATION -> VARIATION
                GenerateFunction.UPSCALE -> UPSCALE
                // A NORMAL generation is recorded under "publish".
                GenerateFunction.NORMAL -> PUBLISH
                // A reroll shares the "animate_diff" preference with a first run.
                GenerateFunction.ANIMATE_DIFF, GenerateFunction.ANIMATE_DIFF_REROLL -> ANIMATE_DIFF
                GenerateFunction.ANIMATE_DIFF_SMOOTH -> ANIMATE_DIFF_SMOOTH
                GenerateFunction.ANIMATE_DIFF_LONG -> ANIMATE_DIFF_LONG
            }
        }
    }
}
