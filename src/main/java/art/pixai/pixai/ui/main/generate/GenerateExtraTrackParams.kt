/*
 * Immutable value pairing a base task id with its favorite flag, compared by value.
 */
package art.pixai.pixai.ui.main.generate

data class GenerateExtraTrackParams(
    val baseTaskId: String,
    val baseTaskFavorite: Boolean
)
