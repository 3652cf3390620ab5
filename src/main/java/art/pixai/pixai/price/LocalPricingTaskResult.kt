/*
 * Wraps an optional pricing task with a status string; it counts as success only when the status
 * is exactly "success".
 */
package art.pixai.pixai.price

data class LocalPricingTaskResult(
    val credit: LocalPricingTask?,
    val status: String,
) {
    val isSuccess: Boolean
        get() = this.status == STATUS_SUCCESS

    companion object {
        const val STATUS_SUCCESS = "success"
    }
}
