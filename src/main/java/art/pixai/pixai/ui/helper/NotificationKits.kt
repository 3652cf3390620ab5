/*
 * Turns a notification into styled display text and picks its localized title and content.
 * displayString writes a bold name prefix for the related users, then a type-specific message
 * built from string resources, using the append extension to attach bold and color spans to each
 * appended piece. getLocalizeItem asks NotificationLocale to parse the notification's locales data
 * and looks up the app's current locale, falling back to the notification's own title and content.
 */
package art.pixai.pixai.ui.helper

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.library.compose.R

import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.graphql.model.type.RankMediaType

/**
 * Returns a new builder on each call; types with no branch below produce only the user prefix,
 * which is empty when there are no related users.
 */
fun NotificationBase.displayString(context: Context): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val relatedUsers = relatedUsers
    var text: String
    // Only the first related user is named; a user without userBase adds no name but still counts
    // toward the others below.
    relatedUsers?.firstOrNull()?.userBase?.let {
        builder.append("${it.nameDisplay()} ", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val userCount = relatedUsers?.size ?: 0
    // The count excludes the named user: with 3 related users the format argument is 2.
    if (userCount > 1) {
        builder.append(String.format(context.resources.getString(R.string.someone_and_x_others), userCount - 1))
        builder.append(" ")
    }
    when (type) {
        NotificationType.WEEKLY_RANKING, NotificationType.MONTHLY_RANKING, NotificationType.NEWBIES_RANKING -> {
            // An unknown or missing media type leaves its slot in the ranking message empty rather
            // than failing.
            val mediaType: String = when (data?.rank?.mediaType) {
                RankMediaType.COMIC -> context.getString(R.string.ranking_tab_comic_label)
                RankMediaType.ARTWORK -> context.getString(R.string.ranking_tab_artwork_label)
                RankMediaType.ARTWORK_ANIMATED -> context.getString(R.string.ranking_tab_animated_label)
                else -> ""
            }
            val rankType: String = when (type) {
                NotificationType.WEEKLY_RANKING -> context.getString(R.string.ranking_filter_type_weekly)
                NotificationType.MONTHLY_RANKING -> context.getString(R.string.ranking_filter_type_monthly)
                NotificationType.NEWBIES_RANKING -> context.getString(R.string.ranking_filter_type_newbies)
                else -> ""
            }
            builder.append(
                context.resources.getString(R.string.notification_your_artwork_made_ranking, mediaType, rankType),
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        NotificationType.FOLLOW -> {
            builder.append(context.resources.getText(R.string.notification_followed_you))
        }
        NotificationType.LIKE -> {
            builder.append(context.resources.getText(R.string.notification_liked_your_artwork))
            builder.append(": ${refTitle}", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        NotificationType.ITEM_LIKE -> {
            builder.append(context.resources.getText(R.string.notification_liked_your_model))
            builder.append(": ${refTitle}", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        NotificationType.COMMENT -> {
            builder.append(context.resources.getText(R.string.notification_comment_your_artwork))
            builder.append(": ${refTitle}", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        NotificationType.MODEL_CLAIM -> {
            builder.append(context.resources.getText(R.string.notification_claimed_model))
            builder.append(" ")
            if (!refTitle.isNullOrEmpty()) {
                builder.append(": ${refTitle}", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        NotificationType.MODEL_CLAIMED_BY_OTHERS -> {
            builder.append(context.resources.getText(R.string.notification_model_claimed_by_others_styled_p1))
            if (!refTitle.isNullOrEmpty()) {
                builder.append(" ${refTitle} ", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(context.resources.getText(R.string.notification_model_claimed_by_others_styled_p2))
        }
        NotificationType.TRAINING_TASK_COMPLETED -> {
            text = context.resources.getString(R.string.notification_your_training_task_is_completed)
            builder.append(text, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        NotificationType.PRIVILEGE -> {
            val gift = data?.memberGift
            text = if (gift != null) {
                // A notification with this fixed id gets the relaunch pin text, which takes the
                // percentage twice; other gifts use the received-gift text.
                val isFirstRelaunchGift = id == "first_purchase_gift_notification_id"
                // Without a percentage the text shows 50; otherwise the value goes through toInt,
                // so it is shown as a whole number.
                val percentageNumber = gift.percentage?.toInt()?.toString() ?: "50"
                if (isFirstRelaunchGift) {
                    context.resources.getString(
                        R.string.membership_relaunch_notification_pin_content,
                        percentageNumber,
                        percentageNumber
                    )
                } else {
                    context.resources.getString(R.string.notification_privilege_relaunch_gift_received, percentageNumber)
                }
            } else {
                // A privilege notification without gift data gets the generic received message.
                context.resources.getString(R.string.notification_privilege_received)
            }
            builder.append(
                text,
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.loraColor)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        NotificationType.PAYMENT_FAILED -> {
            text = context.resources.getString(R.string.notification_payment_failed)
            builder.append(
                text,
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.alert_color)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        else -> {
            // do nothing
        }
    }
    return builder
}

/**
 * Records the length before appending so every given span covers exactly the new text, from
 * oldLength to the new length, all with the same flags; returns the builder for chaining.
 */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): SpannableStringBuilder {
    val oldLength = length
    append(text)
    for (span in spans) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE Android rejects zero-length spans, so text should be
        // non-empty under the default flags.
        setSpan(span, oldLength, length, flags)
    }
    return this
}

fun NotificationBase.getLocalizeItem(): NotificationLocaleItem {
    // locales is parsed anew on each call; an entry is used only when its Locale equals
    // GlobalValues.locale, so a locale with a country, such as en-US, does not match the English
    // entry and falls back.
    NotificationLocale.buildFromMap(this.locales)?.getByLocale(GlobalValues.locale)?.let {
        return it
    }
    // Fallback when locales is not a map or has no entry for the current locale.
    return NotificationLocaleItem(this.title, this.content)
}
