/*
 * Each search mode sets either a feed name or a sort order, leaving the other null.
 */
package art.pixai.pixai.paging

enum class GenerationModelSearchType(val feed: String?, val orderBy: String?) {
  GenerationModelSearchTrending("trending", null),
  GenerationModelSearchMostLiked(null, "-markInfo.likedCount"),
  GenerationModelSearchMostUsed(null, "-markInfo.refCount"),
  GenerationModelSearchLatest("latest", null)
}
