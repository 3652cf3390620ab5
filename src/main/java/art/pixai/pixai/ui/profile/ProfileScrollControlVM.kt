/*
 * Holds a shared scroll-enabled flag that starts as true; callers change it through setScroll and
 * observers watch scrollEnable.
 */
package art.pixai.pixai.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfileScrollControlVM : ViewModel() {
    private val _scrollEnable = MutableLiveData(true)
    val scrollEnable: LiveData<Boolean> = _scrollEnable

    fun setScroll(enable: Boolean) {
        _scrollEnable.value = enable
    }
}
