/*
 * Only type is required; the other four fields default to Absent and are omitted unless set.
 */
package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.Optional

data class MessageInput(
  val type: String,
  val content: Optional<String?> = Optional.Absent,
  val mediaId: Optional<String?> = Optional.Absent,
  val replyToMessageId: Optional<String?> = Optional.Absent,
  val nonce: Optional<String?> = Optional.Absent,
)
