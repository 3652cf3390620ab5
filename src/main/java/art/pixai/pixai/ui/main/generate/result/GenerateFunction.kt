/*
 * Names three generation modes: normal, variation and upscale.
 */
package art.pixai.pixai.ui.main.generate.result

enum class GenerateFunction { NORMAL, VARIATION, UPSCALE }
