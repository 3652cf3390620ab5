/*
 * Lists the generation modes, including four ANIMATE_DIFF variants.
 */
package art.pixai.pixai.ui.generation

enum class GenerateFunction {
    NORMAL,
    VARIATION,
    UPSCALE,
    ANIMATE_DIFF,
    ANIMATE_DIFF_LONG,
    ANIMATE_DIFF_REROLL,
    ANIMATE_DIFF_SMOOTH
}
