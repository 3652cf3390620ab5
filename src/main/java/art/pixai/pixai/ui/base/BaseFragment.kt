/*
 * Fragment base that builds its ViewBinding in onCreateView. Once the view exists, it calls setup
 * hooks in a fixed order: args, views, after-views, clicks, after-clicks. Subclasses override only
 * the hooks they need.
 */
package art.pixai.pixai.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    lateinit var binding: B
        protected set

    abstract fun initBinding(inflater: LayoutInflater): B

    open fun initArgs() {}

    open fun initViews() {}

    open fun afterInitViews() {}

    open fun initClicks() {}

    open fun afterInitClicks() {}

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is replaced each time the view is recreated, so reading it
        // before onCreateView throws.
        binding = initBinding(inflater)
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initViews()
        afterInitViews()
        initClicks()
        afterInitClicks()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the topmost fragment in the parent chain, or this one if it has no parent.
     * outsideParentViewModels uses this to share one ViewModel.
     */
    open fun requireOutsideParentFragment(): Fragment {
        var parent = parentFragment
        while (parent?.parentFragment != null) {
            parent = parent.parentFragment
        }
        return parent ?: this
    }

    /**
     * Returns false when the fragment is detached, being removed, has no activity, or its activity
     * is finishing. A null activity makes the comparison false.
     */
    fun isSafeVMCall(): Boolean {
        return !isDetached && !isRemoving && activity?.isFinishing == false
    }
}
