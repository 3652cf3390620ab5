/*
 * Adapts a plain function into a LiveData Observer whose equality and hash code follow the wrapped
 * function, so two adapters around one function compare equal.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.Observer

class ObserverAdapter<T: Any>(private val function: (T?) -> Unit): Observer<T> {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }

}
