/*
 * Puts each collected seed text into the seed field, if it has an edit text.
 */
package art.pixai.pixai.ui.main.generate

class SeedCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: String) {
        fragment.binding.paramSeed.editText?.setText(value)
    }
}
