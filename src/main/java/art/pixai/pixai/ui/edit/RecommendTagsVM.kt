package art.pixai.pixai.ui.edit

import io.zalvovio.graphql.model.fragment.TagBase

fun TagBase.isSameTag(other: TagBase): Boolean {
    if (this.name == other.name) {
        return true
    }

    // Ignores case and treats spaces as underscores, so "Blue Eyes" matches "blue_eyes".
    return this.name.toSnakeCase().lowercase() == other.name.toSnakeCase().lowercase()
}

fun String.toSnakeCase(): String {
    return replace(" ", "_")
}
