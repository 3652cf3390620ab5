/*
 * Pairs a shown label with a value of any type; companion helpers build a single item or map a
 * whole list in its order.
 */
package art.pixai.pixai.ui.comp

data class DropdownItem<T>(
    val label: String,
    val value: T,
) {
    companion object {
        fun <T> of(label: String, value: T): DropdownItem<T> {
            return DropdownItem(label, value)
        }

        /**
         * Each label comes from valueDisplay, so the value 5 with toString gets the label "5".
         */
        fun <T> ofList(list: List<T>, valueDisplay: (T) -> String): List<DropdownItem<T>> {
            return list.map { of(valueDisplay(it), it) }
        }
        fun simpleStringList(list: List<String>): List<DropdownItem<String>> {
            return list.map { of(it, it) }
        }
    }
}
