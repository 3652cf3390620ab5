/*
 * Immutable pair of NSFW settings; value equality lets state flows skip repeats.
 */
package art.pixai.pixai.ui.main.image.item

data class NsfwEvent(
    val nsfwContent: Boolean,
    val blurNsfw: Boolean
)
