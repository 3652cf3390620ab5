/*
 * Input with a required intent; approach stays Absent, and so omitted, unless set.
 */
package io.zalvovio.graphql.model.type

import com.apollographql.apollo3.api.Optional

data class GenCodeInput(
  val approach: Optional<VerificationApproach?> = Optional.Absent,
  val intent: VerificationIntent,
)
