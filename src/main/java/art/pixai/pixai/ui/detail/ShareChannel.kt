/*
 * Enumerates the four social sites a share action can target.
 */
package art.pixai.pixai.ui.detail

enum class ShareChannel {
    FACEBOOK,
    PINTEREST,
    TWITTER,
    REDDIT
}
