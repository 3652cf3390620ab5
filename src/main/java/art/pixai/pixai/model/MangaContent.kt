package art.pixai.pixai.model

/** A manga chapter's content: the media ids of its pages, in reading order. */
data class MangaContent(
    val mediaIds: List<String>,
) {
    companion object {
        /** Reads a chapter's content, a map with "mediaIds"; anything else gives null. */
        @JvmStatic
        fun buildFromContent(content: Any?): MangaContent? {
            val ids = (content as? Map<*, *>)?.get("mediaIds") as? List<*> ?: return null
            return MangaContent(ids.mapNotNull { it?.toString() })
        }
    }
}
