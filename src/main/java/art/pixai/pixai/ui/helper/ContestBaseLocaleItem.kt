/*
 * Holds a contest's description, prize and rule text for one locale; buildFromMap returns null for
 * non-map input and leaves any missing or non-string value null.
 */
package art.pixai.pixai.ui.helper

import java.io.Serializable

data class ContestBaseLocaleItem(
  val description: String?,
  val prize: String?,
  val rule: String?,
) : Serializable {
  companion object {
    fun buildFromMap(any: Any?): ContestBaseLocaleItem? =
      (any as? Map<String, Any?>)?.let { map ->
        return ContestBaseLocaleItem(
          description = map["description"] as? String,
          prize = map["prize"] as? String,
          rule = map["rule"] as? String,
        )
      }
  }
}
