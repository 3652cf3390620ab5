/*
 * Shows a non-null balance in display form; null keeps the current text.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.toNumberDisplay

private suspend fun GenerateFragmentV2.updateBalanceText(balance: Int?) {
    if (balance != null) {
        binding.textBalance.setText(
            balance.toNumberDisplay()
        )
    }
}
