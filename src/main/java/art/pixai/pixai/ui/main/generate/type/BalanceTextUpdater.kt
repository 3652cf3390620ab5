/*
 * Writes a credit balance, formatted with toNumberDisplay, into the balance label through the
 * generation_credits_balance string; a null balance leaves the current text unchanged.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.R
import art.pixai.pixai.kits.toNumberDisplay

internal class BalanceTextUpdater(private val fragment: GenerateInpaintFragment) : suspend (Int?) -> Unit {
    override suspend fun invoke(balance: Int?) {
        if (balance != null) {
            fragment.binding.textBalance.text =
                fragment.getString(R.string.generation_credits_balance, balance.toNumberDisplay())
        }
    }
}
