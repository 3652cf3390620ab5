package art.pixai.pixai.ui.ref

data class Keywords(
  val searchRestriction: List<String>? = null,
) {
  companion object {
    const val REQUEST_KEY = "keywords"

    // Builds Keywords from a raw dynamic-config map; anything that isn't a map yields null.
    fun Any?.toKeywords(): Keywords? {
      val map = this as? Map<*, *> ?: return null
      // A value that isn't a list leaves searchRestriction null; the element types aren't checked.
      return Keywords(
        searchRestriction = map["searchRestriction"] as? List<String>
      )
    }
  }
}
