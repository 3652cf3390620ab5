/*
 * Maps each notification view category to the NotificationType values it covers, so one category
 * can stand for several types; for example, LIKE covers both LIKE and ITEM_LIKE. safeValueOf
 * converts a string back into a category and never throws on unknown input.
 */
package art.pixai.pixai.ui.notification

import io.zalvovio.graphql.model.type.NotificationType

enum class NotificationViewType(val rawValue: String, val typeList: List<NotificationType>) {
    LIKE("LIKE", listOf(
        NotificationType.LIKE,
        NotificationType.ITEM_LIKE)),
    COMMENT("COMMENT", listOf(
        NotificationType.COMMENT)),
    FOLLOW("FOLLOW", listOf(
        NotificationType.FOLLOW)),
    SYSTEM("SYSTEM", listOf(
        NotificationType.MODEL_CLAIM,
        NotificationType.MODEL_CLAIMED_BY_OTHERS,
        NotificationType.TRAINING_TASK_COMPLETED,
        NotificationType.PRIVILEGE,
        NotificationType.PAYMENT_FAILED,
        NotificationType.WEEKLY_RANKING,
        NotificationType.MONTHLY_RANKING,
        NotificationType.NEWBIES_RANKING));
    companion object {

        /**
         * Returns the enum constant of this type with the specified rawValue, or LIKE if none matches.
         */
        fun safeValueOf(rawValue: String): NotificationViewType {
            // The comparison is exact and case-sensitive: "SYSTEM" yields SYSTEM, while "system"
            // or an unknown string matches nothing and falls back to LIKE.
            val type = NotificationViewType.values().firstOrNull {
               it.rawValue == rawValue
            }

            return type ?: NotificationViewType.LIKE;

        }
    }

}
