/*
 * Callable that forwards each call unchanged to the supplied membership mark handler.
 */
package art.pixai.pixai.lora.edit

class MembershipMarkClickAction(
    private val onMembershipMarkClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        this.onMembershipMarkClick.invoke()
    }
}
