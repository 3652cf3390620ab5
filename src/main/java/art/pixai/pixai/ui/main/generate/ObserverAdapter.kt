/*
 * Turns a plain function into a LiveData Observer that passes each new value through.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.Observer

private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    /**
     * Hashing the wrapped function keeps equal adapters hashing alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
