/*
 * Pairs a display title with a value of any type T, and is open for subclassing.
 */
package art.pixai.pixai.ui.comp

open class SelectTextDropdownModel<T>(
    val title: String,
    val param: T,
)
