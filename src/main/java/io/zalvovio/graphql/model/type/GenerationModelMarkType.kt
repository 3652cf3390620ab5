package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.EnumType

/**
 * knownValues and type.values list schema values only, so a new constant belongs in both;
 * UNKNOWN__ stays out.
 */
enum class GenerationModelMarkType(val rawValue: String) {
  LIKE("LIKE"),
  BOOKMARK("BOOKMARK"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "GenerationModelMarkType",
      values = listOf("LIKE", "BOOKMARK")
    )

    /**
     * Safely create an enum from its raw value, falling back to [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): GenerationModelMarkType = GenerationModelMarkType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<GenerationModelMarkType> = arrayOf(LIKE, BOOKMARK)
  }
}
