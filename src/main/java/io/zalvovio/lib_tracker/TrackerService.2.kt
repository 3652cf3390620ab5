package io.zalvovio.lib_tracker

// Replaces the entry with the same key, or appends the pair if the key is new.
internal fun <T> MutableList<Pair<String,T>>.merge(properties: List<Pair<String,T>>?) {
    // Null input leaves the list unchanged.
    if (properties != null) {
        properties.forEach { pair ->
            val index = indexOfFirst { (key, _) -> key == pair.first }
            if (index != -1) {
                this[index] = pair
            } else {
                add(pair)
            }
        }
    }
}
