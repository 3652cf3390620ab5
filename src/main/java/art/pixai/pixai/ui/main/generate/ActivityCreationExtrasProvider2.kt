/*
 * Lazily supplies view-model creation extras, so nothing is looked up until the returned lambda
 * runs.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A null producer falls back to the host activity's default extras.
 */
@Suppress("FunctionName")
    private fun ActivityCreationExtrasProvider(
        extrasProducer: (() -> CreationExtras)?,
        fragment: Fragment,
    ): () -> CreationExtras = {
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
