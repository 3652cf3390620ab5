/*
 * Four string constants that name multi-select mode switches and per-item selection changes.
 */
package art.pixai.pixai.base

object MultiSelectPayload {
    const val MULTI_SELECT_MODE_ENABLED = "multiSelectModeEnabled"
    const val MULTI_SELECT_MODE_DISABLED = "multiSelectModeDisabled"
    const val ITEM_SELECTED = "itemSelected"
    const val ITEM_UNSELECTED = "itemUnselected"
}
