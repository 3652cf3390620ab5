/*
 * A stateless () -> Unit that does nothing when invoked.
 */
package art.pixai.pixai.ui.main.generate

private data object CalcAndShowPriceNoop : () -> Unit {
  override fun invoke() = Unit
}
