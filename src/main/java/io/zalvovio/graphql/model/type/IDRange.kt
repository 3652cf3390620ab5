/*
 * Optional ID bounds; each Absent field is omitted from the input, unlike Present(null).
 */
package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.Optional

data class IDRange(
  val gt: Optional<String?> = Optional.Absent,
  val lt: Optional<String?> = Optional.Absent,
  val gte: Optional<String?> = Optional.Absent,
  val lte: Optional<String?> = Optional.Absent,
)
