/*
 * Carries a value of type T, and like its parent it never compares equal to anything.
 */
package art.pixai.pixai.kits

class EmitTriggerWithParam<T>(val param: T) : EmitTrigger() {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }
}
