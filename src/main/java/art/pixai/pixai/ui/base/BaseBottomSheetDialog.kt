/*
 * Bottom sheet fragment base that creates its ViewBinding in onCreateView. Once the view exists,
 * it runs argument, view and click setup in that order. It can blur and dim the area behind the
 * sheet, and it calls a replaceable listener after each dismissal.
 */
package art.pixai.pixai.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import art.pixai.pixai.kits.OsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog<B : ViewBinding>(
    private val blurSheet: Boolean = true,
) : BottomSheetDialogFragment() {
    lateinit var binding: B
        protected set
    /**
     * This is a plain field with a no-op default. It runs after super.onDismiss.
     */
    var onDismissListener: () -> Unit = {}

    abstract fun initBinding(inflater: LayoutInflater): B

    open fun initArgs() {}

    open fun initViews() {}

    open fun initClicks() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = initBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initViews()
        initClicks()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window gets the same treatment as BaseAlertDialogBuilder's blur: blur and dim flags,
        // dim at 0.7, and a 128 blur radius where OsUtils.atLeastS is true.
        if (blurSheet) {
            val window = dialog.window
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (OsUtils.atLeastS()) {
                    window.attributes.setBlurBehindRadius(128)
                }
                window.attributes.dimAmount = 0.7f
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener()
    }

    /**
     * Walks up parentFragment to the topmost fragment. For example, a sheet inside B inside A
     * returns A. With no parent fragment, the sheet itself is returned.
     */
    open fun requireOutsideParentFragment(): Fragment {
        var parent = parentFragment
        while (parent?.parentFragment != null) {
            parent = parent.parentFragment
        }
        return parent ?: this
    }
}
