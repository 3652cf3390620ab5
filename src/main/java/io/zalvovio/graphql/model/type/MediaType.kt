package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.EnumType

/**
 * safeValueOf matches exactly and case-sensitively, so "image" yields UNKNOWN__, not IMAGE.
 * knownValues omits UNKNOWN__.
 */
enum class MediaType(val rawValue: String) {
  IMAGE("IMAGE"),
  VIDEO("VIDEO"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MediaType",
      values = listOf("IMAGE", "VIDEO")
    )

    /**
     * Safely create an enum from its raw value, falling back to [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): MediaType = MediaType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<MediaType> = arrayOf(IMAGE, VIDEO)
  }
}
