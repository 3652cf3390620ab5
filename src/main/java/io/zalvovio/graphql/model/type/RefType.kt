package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.EnumType

enum class RefType(val rawValue: String) {
  ARTWORK("ARTWORK"),
  USER("USER"),
  MANGA("MANGA"),
  MODEL("MODEL"),
  POST("POST"),
  TASK("TASK"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "RefType",
      values = listOf("ARTWORK", "USER", "MANGA", "MODEL", "POST", "TASK")
    )

    /**
     * Safely create an enum from its raw value, falling back to [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): RefType = RefType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__, which safeValueOf still returns for any raw value not declared here,
     * such as a lowercase "post".
     */
    fun knownValues(): Array<RefType> = arrayOf(ARTWORK, USER, MANGA, MODEL, POST, TASK)
  }
}
