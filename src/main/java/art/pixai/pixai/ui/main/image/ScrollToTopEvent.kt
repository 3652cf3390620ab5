package art.pixai.pixai.ui.main.image

data class ScrollToTopEvent(
  val from: PageType,
) {
  companion object {
    /**
     * As with ScrollEvent, only === matches None; == never does.
     */
    val None = ScrollToTopEvent(PageType.Other)
  }

  // Never equal, so every emitted event counts as new
  override fun equals(other: Any?): Boolean {
    return false
  }

  override fun hashCode(): Int {
    return from.hashCode()
  }
}
