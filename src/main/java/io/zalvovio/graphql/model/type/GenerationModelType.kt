/*
 * Maps the GraphQL enum GenerationModelType to Kotlin constants, each holding its wire string in
 * rawValue. safeValueOf scans every constant and returns UNKNOWN__ when no rawValue matches,
 * instead of throwing as valueOf would. UNKNOWN_MODEL is a real schema value, separate from that
 * fallback.
 */
package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.EnumType

enum class GenerationModelType(val rawValue: String) {
  LORA("LORA"),
  UNKNOWN_MODEL("UNKNOWN_MODEL"),
  SD_V1_MODEL("SD_V1_MODEL"),
  USER_LORA("USER_LORA"),
  USER_SDXL_LORA("USER_SDXL_LORA"),
  SDXL_MODEL("SDXL_MODEL"),
  UNKNOWN_LORA("UNKNOWN_LORA"),
  SDXL_LORA("SDXL_LORA"),
  VAE("VAE"),
  SDXL_VAE("SDXL_VAE"),
  ANY_MODEL("ANY_MODEL"),
  ANY_LORA("ANY_LORA"),
  ANY_NON_USER_LORA("ANY_NON_USER_LORA"),
  ANY_USER_LORA("ANY_USER_LORA"),
  ANY_VAE("ANY_VAE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Schema metadata naming the fifteen declared values; UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType(
      name = "GenerationModelType",
      values = listOf("LORA", "UNKNOWN_MODEL", "SD_V1_MODEL", "USER_LORA", "USER_SDXL_LORA",
          "SDXL_MODEL", "UNKNOWN_LORA", "SDXL_LORA", "VAE", "SDXL_VAE", "ANY_MODEL",
          "ANY_LORA", "ANY_NON_USER_LORA", "ANY_USER_LORA", "ANY_VAE")
    )

    /**
     * Safely create an enum from its raw value, falling back to [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): GenerationModelType = GenerationModelType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Same fifteen constants, in the same order as type.values, without UNKNOWN__; a new entry has
     * to be added to both lists.
     */
    fun knownValues(): Array<GenerationModelType> = arrayOf(LORA, UNKNOWN_MODEL, SD_V1_MODEL,
        USER_LORA, USER_SDXL_LORA, SDXL_MODEL, UNKNOWN_LORA, SDXL_LORA, VAE, SDXL_VAE, ANY_MODEL,
        ANY_LORA, ANY_NON_USER_LORA, ANY_USER_LORA, ANY_VAE)
  }
}
