/*
 * Opens a price menu anchored to the generate button, built from a short and a long video price
 * combine. The popup is created lazily on the first invocation and kept in the Ref holder, so
 * later invocations reuse it and only show it again. Picking an item passes that item's generate
 * model and a position-based animate function to the confirm callback, then closes both the popup
 * and the dialog.
 */
package art.pixai.pixai.ui.tasks.detail

import android.widget.LinearLayout
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.ui.detail.CustomValueMenuItem
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.generation.PriceModelCombine
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.views.GenerateCostButtonWithPriority
import kotlin.jvm.internal.Ref

internal class PricePopupAction(
    private val fragment: GenerationTaskDetailFragment,
    private val popupWindow: Ref.ObjectRef<ListPopupWindow>,
    private val generateButton: GenerateCostButtonWithPriority,
    private val shortVideoPrice: PriceModelCombine,
    private val longVideoPrice: PriceModelCombine,
    private val confirmCallback: (GenerateModel, GenerateFunction) -> Unit,
    private val generateFunction: GenerateFunction,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        // Does nothing if the fragment is not attached to a context.
        val context = fragment.context ?: return
        // The Ref outlives this call, so the popup is built at most once while it stays non-null.
        if (popupWindow.element == null) {
            @Suppress("NAME_SHADOWING")
            val popupWindow = ListPopupWindow(context)
            val datas = PriceMenuAdapter.createAnimateDiffMenu(
                context,
                shortVideoPrice,
                longVideoPrice,
            )

            popupWindow.let {
                it.anchorView = generateButton
                it.width = LinearLayout.LayoutParams.WRAP_CONTENT
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
                it.setAdapter(PriceMenuAdapter(context, datas))
                it.setOnItemClickListener { parent, view, position, id ->
                    val price = (datas[position] as CustomValueMenuItem).value as PriceModelCombine
                    val publishModel = price.generateModel
                    // Position 0 gives ANIMATE_DIFF and 1 gives ANIMATE_DIFF_LONG; any other
                    // position falls back to the constructor's generateFunction.
                    val animateFunction = when (position) {
                        0 -> GenerateFunction.ANIMATE_DIFF
                        1 -> GenerateFunction.ANIMATE_DIFF_LONG
                        else -> generateFunction
                    }
                    confirmCallback(publishModel, animateFunction)
                    it.dismiss()
                    dialog.dismiss()
                }
            }
            // Stored only after the anchor, size, adapter and listener are set, so a cached popup
            // is always fully configured.
            this.popupWindow.element = popupWindow
        }
        // Runs on every invocation, whether the popup was just built or reused.
        this.popupWindow.element?.show()
    }
}
