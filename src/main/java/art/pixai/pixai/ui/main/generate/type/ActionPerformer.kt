/*
 * Turns a GenerateAction into a tap on the matching inpaint or outpaint control; null and other
 * actions do nothing.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.main.generate.GenerateAction

import kotlinx.coroutines.delay

internal class ActionPerformer(private val fragment: GenerateInpaintFragment) :
    suspend (GenerateAction?) -> Unit {
    override suspend fun invoke(action: GenerateAction?) {
        when (action) {
            GenerateAction.INPAINT -> {
                fragment.outerFromPath = "edit"
                // outerFromPath is set before the 300 ms pause, so it is already in place when the
                // click fires.
                delay(300)
                fragment.binding.funcInpaint.performClick()
            }

            GenerateAction.OUTPAINT -> {
                fragment.outerFromPath = "expand"
                delay(300)
                fragment.binding.funcOutpaint.performClick()
            }

            else -> {}
        }
    }
}
