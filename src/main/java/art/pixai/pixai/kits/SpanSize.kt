package art.pixai.pixai.kits

/**
 * Provides the span size an item occupies.
 */
interface SpanSize {
    /**
     * Defaults to unset; both special values are negative.
     */
    val spanSize: Int
        get() = SPAN_SIZE_NOT_SET

    companion object {
        /**
         * The item occupies all spans.
         */
        const val SPAN_SIZE_FILL_PARENT = -1

        /**
         * The span size is not set.
         */
        const val SPAN_SIZE_NOT_SET = -2
    }
}
