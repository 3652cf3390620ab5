/*
 * Models a priced task's line items and totals, deriving the email-verification discount from its
 * matching item.
 */
package art.pixai.pixai.price

data class LocalPricingTask(
    val items: List<Item>,
    val original: Int?,
    val finalized: Int,
) {
    val emailVerifyDiscount: Int
        get() = this.items.firstOrNull { it.key == "email-verification-discount" }?.totalPrice ?: 0

    /**
     * Equals finalized when no discount item exists or its total is null.
     */
    val noDiscountPrice: Int
        get() = this.finalized - this.emailVerifyDiscount

    data class Item(
        val key: String?,
        val name: String,
        val spec: String,
        val unitPrice: Int?,
        val originalPrice: Int?,
        val totalPrice: Int?,
    )
}
