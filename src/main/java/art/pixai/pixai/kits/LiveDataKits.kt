/*
 * Builds a MediatorLiveData that reruns block with both sources' current values whenever either
 * one emits. A source that has no value yet is passed to block as null.
 */
package art.pixai.pixai.kits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block.invoke(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block.invoke(this.value, liveData.value)
    }
    return result
}

/**
 * Exposed to Java callers as combineLiveData.
 */
@JvmName("combineLiveData")
fun <T, K, R> combineWith(first: LiveData<T>, second: LiveData<K>, block: (T?, K?) -> R?): LiveData<R> = first.combineWith(second, block)
