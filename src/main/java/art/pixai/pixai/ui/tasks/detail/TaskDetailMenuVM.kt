/*
 * Holds which action the task detail menu offers. It starts at UNKNOWN until setMenuType picks
 * DELETE or CANCEL, and observers read it through menuType.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskDetailMenuVM : ViewModel() {
    enum class MenuType {
        DELETE,
        CANCEL,
        UNKNOWN,
    }

    private val _menuType = MutableStateFlow(MenuType.UNKNOWN)
    val menuType = _menuType.asStateFlow()

    fun setMenuType(menuType: MenuType) {
        _menuType.value = menuType
    }
}
