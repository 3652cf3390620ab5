/*
 * Holds one notification as an Apollo GraphQL fragment result: NotificationBase implements
 * Fragment.Data, and its nested classes carry the optional payload and the referenced users, media
 * and artwork.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.graphql.model.type.RankMediaType
import io.zalvovio.graphql.model.type.RefType

data class NotificationBase(
  val id: String,
  val type: NotificationType,
  val userId: String,
  @Deprecated(message = "no need to use it")
  val extra: Any,
  val data: Data?,
  val relatedUserIds: List<String>?,
  val relatedUsers: List<RelatedUser>?,
  val refId: String?,
  val refType: RefType?,
  val refTitle: String?,
  val refMedia: RefMedia?,
  val artwork: Artwork?,
  val artworkId: String?,
  val createdAt: Any,
  val updatedAt: Any,
  val title: String?,
  val content: String?,
  val locales: Any?,
  val iconMedia: IconMedia?,
  val unread: Boolean,
) : Fragment.Data {
  /**
   * Both fields are nullable, so a notification's payload may hold neither, one or both of a
   * member gift and a rank.
   */
  data class Data(
    val memberGift: MemberGift?,
    val rank: Rank?,
  )

  data class Rank(
    val mediaType: RankMediaType?,
    val rankNumber: Int?,
  )

  data class MemberGift(
    val isNewPurchase: Boolean?,
    val percentage: Double?,
    val value: Int?,
  )

  /**
   * Each wrapper pairs the GraphQL __typename with a reused fragment (UserBase here, MediaBase or
   * ArtworkBase below), so shared fields are read through that nested object.
   */
  data class RelatedUser(
    val __typename: String,
    val userBase: UserBase,
  )

  data class RefMedia(
    val __typename: String,
    val mediaBase: MediaBase,
  )

  data class Artwork(
    val __typename: String,
    val artworkBase: ArtworkBase,
  )

  data class IconMedia(
    val __typename: String,
    val mediaBase: MediaBase,
  )
}
