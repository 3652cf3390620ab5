/*
 * String constants for error codes, each value equal to its name.
 */
package art.pixai.pixai.const_

object PixAIErrorCodes {
    const val INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE"
    const val NSFW_PROMPTS_DETECTED = "NSFW_PROMPTS_DETECTED"
}
