/*
 * A serializable trigger whose equals always returns false, even against itself.
 */
package art.pixai.pixai.kits

import java.io.Serializable

open class EmitTrigger: Serializable {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }
}
