/*
 * Reads contest accent colors for light and dark themes from an untyped map, then turns the
 * selected theme's color string into an Android color int.
 */
package art.pixai.pixai.ui.helper

import android.graphics.Color

import java.io.Serializable

data class ContestExtra(
  val lightAccentColor: String?,
  val lightOnAccentColor: String?,
  val darkAccentColor: String?,
  val darkOnAccentColor: String?,

  ) : Serializable {
  companion object {
    fun buildFrom(any: Any?): ContestExtra? {
      // Non-map input yields null; absent or non-string keys become null fields.
      val map = any as? Map<String, Any?> ?: return null
      return ContestExtra(
        lightAccentColor = map["lightAccentColor"] as? String,
        lightOnAccentColor = map["lightOnAccentColor"] as? String,
        darkAccentColor = map["darkAccentColor"] as? String,
        darkOnAccentColor = map["darkOnAccentColor"] as? String,
      )
    }
  }

  fun accentColorInt(isDark: Boolean): Int? {
    val colorString = if (isDark) {
      darkAccentColor
    } else {
      lightAccentColor
    }

    return colorString?.let {
      // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an unparseable string yields null
      // instead of an exception.
      try {
        Color.parseColor(colorString)
      } catch (e: Throwable) {
        null
      }
    }
  }

  /**
   * Uses the same theme choice and parsing as accentColorInt, applied to the on-accent pair.
   */
  fun onAccentColorInt(isDark: Boolean): Int? {
    val colorString = if (isDark) {
      darkOnAccentColor
    } else {
      lightOnAccentColor
    }

    return colorString?.let {
      try {
        Color.parseColor(colorString)
      } catch (e: Throwable) {
        null
      }
    }
  }
}
