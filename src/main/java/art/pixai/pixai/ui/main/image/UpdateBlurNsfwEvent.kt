/*
 * Event carrying whether NSFW images should be blurred; it compares by value.
 */
package art.pixai.pixai.ui.main.image

data class UpdateBlurNsfwEvent(val blur: Boolean)
