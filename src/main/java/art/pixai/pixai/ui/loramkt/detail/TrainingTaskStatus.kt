/*
 * Maps training task status strings from data to enum constants.
 */
package art.pixai.pixai.ui.loramkt.detail

enum class TrainingTaskStatus(val value: String) {
    Waiting("waiting"),
    Running("running"),
    Completed("completed"),
    Cancelled("cancelled"),
    Failed("failed"),
    Unknown("unknown");

    companion object {
        /**
         * Only the exact lowercase strings match. Any other text, including different casing,
         * falls back to Unknown.
         */
        fun fromValue(value: String): TrainingTaskStatus {
            return when (value) {
                "waiting" -> Waiting
                "running" -> Running
                "completed" -> Completed
                "cancelled" -> Cancelled
                "failed" -> Failed
                else -> Unknown
            }
        }
    }
}
