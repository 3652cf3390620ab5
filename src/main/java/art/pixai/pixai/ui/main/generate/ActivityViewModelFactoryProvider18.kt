/*
 * Lazily yields the host activity's default view-model factory for a fragment.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Invoke it only while the fragment is attached, because requireActivity runs at that moment.
 */
@Suppress("FunctionName")
    private inline fun ActivityViewModelFactoryProvider(
        fragment: Fragment,
    ): () -> ViewModelProvider.Factory = {
        fragment.requireActivity().defaultViewModelProviderFactory
    }
