/*
 * Models a screen's state as a sealed hierarchy: success with or without data, network or local
 * error with an optional cause, loading, and idle. The companion factories choose the case. map
 * changes the payload type while keeping the same case.
 */
package art.pixai.pixai.ui.base

sealed class UiState<out T> {
    sealed class Success<out T> : UiState<T>() {
        class NonEmpty<T>(val data: T) : Success<T>()
        class Empty<T> : Success<T>()
    }

    sealed class Error<T>(val throwable: Throwable? = null) : UiState<T>() {
        class Network<T>(throwable: Throwable? = null) : Error<T>(throwable)
        class Local<T>(throwable: Throwable? = null) : Error<T>(throwable)
    }

    sealed class Loading<T> : UiState<T>() {
        class Initial<T> : Loading<T>()
    }

    sealed class Idle<T> : UiState<T>() {
        class Initial<T> : Idle<T>()
    }

    /**
     * Every case except NonEmpty is rebuilt as a fresh instance of the same subtype, and errors
     * keep their throwable, so only NonEmpty calls transform; for example, NonEmpty(3).map { it *
     * 2 } gives NonEmpty(6).
     */
    fun <R> map(transform: (T) -> R): UiState<R> {
        return when (this) {
            is Error.Local -> Error.Local(throwable)
            is Error.Network -> Error.Network(throwable)
            is Loading.Initial -> Loading.Initial()
            is Idle.Initial -> Idle.Initial()
            is Success.Empty -> Success.Empty()
            is Success.NonEmpty -> Success.NonEmpty(transform(data))
        }
    }

    companion object {
        fun <T> success(data: T?): UiState<T> {
            // A null payload becomes Empty, so this factory never wraps null in NonEmpty.
            return if (data == null) Success.Empty()
            else Success.NonEmpty(data)
        }

        fun <T> idle(): UiState<T> {
            return Idle.Initial()
        }

        fun <T> loading(): UiState<T> {
            return Loading.Initial()
        }

        fun <T> error(throwable: Throwable? = null): UiState<T> {
            // This factory always builds Network, so Local only comes from direct construction or
            // from map.
            return Error.Network(throwable)
        }
    }
}
