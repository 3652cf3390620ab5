/*
 * Maps an Apollo error's first code to display text: two known codes use string resources, and any
 * other code falls back to the error's own message.
 */
package art.pixai.pixai.kits

import android.content.Context
import art.pixai.pixai.R
import io.zalvovio.lib_graphql.ApolloRuntimeException

object PixAIErrorCodeHelper {
    fun errorToDisplayString(error: ApolloRuntimeException, context: Context?): String? {
        return when (error.firstCode) {
            "INSUFFICIENT_BALANCE" -> {
                // A null context gives null here.
                context?.getString(R.string.guest_error_not_enough_credits_description)
            }

            "NSFW_PROMPTS_DETECTED" -> {
                context?.getString(R.string.submit_notice_nsfw_prompts_detected)
            }

            else -> {
                error.errorMessage
            }
        }
    }
}
