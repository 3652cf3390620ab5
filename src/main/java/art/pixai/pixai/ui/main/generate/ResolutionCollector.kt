/*
 * Passes each collected resolution value on to the fragment's setResolutionSafe.
 */
package art.pixai.pixai.ui.main.generate

class ResolutionCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: Float) {
        fragment.setResolutionSafe(value)
    }
}
