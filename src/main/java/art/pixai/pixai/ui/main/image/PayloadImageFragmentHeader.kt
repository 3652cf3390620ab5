/*
 * Two string markers telling whether NSFW blurring is turned off or on.
 */
package art.pixai.pixai.ui.main.image

object PayloadImageFragmentHeader {
    const val BLUR_NSFW_DISABLE = "blurNSFWDisable"
    const val BLUR_NSFW_ENABLE = "blurNSFWEnable"
}
