/*
 * Enumerates the GraphQL notification kinds, each constant keeping its wire string in rawValue.
 * safeValueOf compares the given string with every rawValue, case-sensitively, and falls back to
 * UNKNOWN__. So "LIKE" gives LIKE, while "like" or any other unmatched string gives UNKNOWN__
 * rather than an exception.
 */
package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.EnumType

enum class NotificationType(val rawValue: String) {
  LIKE("LIKE"),
  FOLLOW("FOLLOW"),
  COMMENT("COMMENT"),
  REPLY_THEME("REPLY_THEME"),
  ITEM_LIKE("ITEM_LIKE"),
  MODEL_CLAIM("MODEL_CLAIM"),
  MODEL_CLAIMED_BY_OTHERS("MODEL_CLAIMED_BY_OTHERS"),
  TRAINING_TASK_COMPLETED("TRAINING_TASK_COMPLETED"),
  PRIVILEGE("PRIVILEGE"),
  PAYMENT_FAILED("PAYMENT_FAILED"),
  NEWS("NEWS"),
  NEWS_DRAFT("NEWS_DRAFT"),
  WEEKLY_RANKING("WEEKLY_RANKING"),
  MONTHLY_RANKING("MONTHLY_RANKING"),
  NEWBIES_RANKING("NEWBIES_RANKING"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Schema metadata naming the fifteen declared values; UNKNOWN__ is excluded.
     */
    val type: EnumType = EnumType(
      name = "NotificationType",
      values = listOf("LIKE", "FOLLOW", "COMMENT", "REPLY_THEME", "ITEM_LIKE", "MODEL_CLAIM",
          "MODEL_CLAIMED_BY_OTHERS", "TRAINING_TASK_COMPLETED", "PRIVILEGE", "PAYMENT_FAILED",
          "NEWS", "NEWS_DRAFT", "WEEKLY_RANKING", "MONTHLY_RANKING", "NEWBIES_RANKING")
    )

    /**
     * Safely create an enum from its raw value, falling back to [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): NotificationType = NotificationType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Mirrors type.values in the same order, without UNKNOWN__; both lists must change together
     * with the entries above.
     */
    fun knownValues(): Array<NotificationType> = arrayOf(LIKE, FOLLOW, COMMENT, REPLY_THEME,
        ITEM_LIKE, MODEL_CLAIM, MODEL_CLAIMED_BY_OTHERS, TRAINING_TASK_COMPLETED, PRIVILEGE,
        PAYMENT_FAILED, NEWS, NEWS_DRAFT, WEEKLY_RANKING, MONTHLY_RANKING, NEWBIES_RANKING)
  }
}
