/*
 * Adapts a plain Kotlin function into a lifecycle Observer whose equality and hash follow the
 * wrapped function.
 */
package art.pixai.pixai.ui.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Any observer adapter wrapping the same function compares equal.
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Only observers that also expose a function delegate can match, and hashCode uses the
            // same delegate so equal observers hash alike.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
