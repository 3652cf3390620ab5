/*
 * Describes one search request: the page it came from and its optional query.
 */
package art.pixai.pixai.ui.ref

import art.pixai.pixai.ui.main.image.PageType

data class SearchEvent(
  val from: PageType,
  val q: String?,
) {
  companion object {
    val None: SearchEvent = SearchEvent(
      from = PageType.Other,
      q = null
    )
  }
}
