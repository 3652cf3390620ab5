/*
 * Shows each non-null balance as formatted text in the balance field; null emissions leave it
 * unchanged.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.toNumberDisplay

private class BalanceCollector(private val fragment: GenerateFragment) : suspend (Int?) -> Unit {
  override suspend fun invoke(b: Int?) {
    b?.let { fragment.binding.textBalance.setText(it.toNumberDisplay()) }
  }
}
