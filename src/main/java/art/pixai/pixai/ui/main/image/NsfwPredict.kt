package art.pixai.pixai.ui.main.image

/** The scores of the server's NSFW classifier for an image, each between 0 and 1. */
data class NsfwPredict(
    val drawings: Double,
    val hentai: Double,
    val neutral: Double,
    val porn: Double,
    val sexy: Double,
)
