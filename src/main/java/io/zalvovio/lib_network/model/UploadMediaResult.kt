/*
 * Models an upload response: a success flag, lists of errors and messages, and a nested result
 * describing the stored file.
 */
package io.zalvovio.lib_network.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class UploadMediaResult(
    val result: Result = Result(),
    val success: Boolean = false,
    val errors: List<Any> = listOf(),
    val messages: List<Any> = listOf()
) {
    data class Result(
        val id: String = "",
        val filename: String = "",
        val meta: Meta = Meta(),
        val uploaded: String = "",
        val requireSignedURLs: Boolean = false,
        val variants: List<String> = emptyList()
    ) {
        class Meta

    }
}
