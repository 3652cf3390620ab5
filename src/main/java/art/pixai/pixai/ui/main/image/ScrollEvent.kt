package art.pixai.pixai.ui.main.image

/**
 * Even None == None is false, so only === can identify this value.
 */
data class ScrollEvent(
  val from: PageType,
  val direction: ScrollDirection,
) {
  companion object {
    val None = ScrollEvent(PageType.Other, ScrollDirection.None)
  }

  // Never equal, so every emitted event counts as new
  override fun equals(other: Any?): Boolean {
    return false
  }

  override fun hashCode(): Int {
    var result = from.hashCode()
    result = 31 * result + direction.hashCode()
    return result
  }
}
