/*
 * Holds one file upload record as read from a GraphQL fragment; only status may be null, and both
 * timestamps are typed Any.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Fragment

data class FileUploadRecordBase(
		val id: String,
		val fileSize: Int,
		val fileType: String,
		val filename: String,
		val asset: String,
		val createdAt: Any,
		val updatedAt: Any,
		val userId: String,
		val externalId: String,
		val isFinished: Boolean,
		val status: String?
) : Fragment.Data
