/*
 * Holds one contest's fields as read from a GraphQL fragment, implementing Apollo's Fragment.Data;
 * the start, end and timestamp fields are typed Any.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class ContestBase(
		val id: String,
		val userId: String?,
		val name: String,
		val mediaId: String,
		val media: Media?,
		val startAt: Any,
		val endAt: Any,
		val cid: Int,
		val description: String?,
		val prize: String?,
		val rule: String?,
		val locales: Any?,
		val published: Boolean,
		val extra: Any?,
		val createdAt: Any,
		val updatedAt: Any
) : Fragment.Data {
	/**
	 * Pairs the media object's __typename with its MediaBase fragment data.
	 */
	data class Media(
			val __typename: String,
			val mediaBase: MediaBase
	)
}
