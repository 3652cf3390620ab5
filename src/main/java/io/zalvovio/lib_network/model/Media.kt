package io.zalvovio.lib_network.model

import io.zalvovio.graphql.model.fragment.MediaBase

/**
 * Media in REST answers has the same shape as the GraphQL MediaBase.
 */
typealias Media = MediaBase

data class AnnotateResult(val data: Data) {
    data class Data(val media: Media?)
}

data class CaptionResult(val output: List<String>?)
