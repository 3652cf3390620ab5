package art.pixai.pixai.kits

import android.content.Context

import androidx.core.util.component1
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay

import kotlin.math.min

/**
 * Helper class to help with probable layout of [RecyclerView] with 1 grid-able [RecyclerView.Adapter] for list item,
 * 1 [EmptyAdapter] for empty view / error view
 * and optional [RecyclerView.Adapter]s for headers / footers of item adapter.
 *
 * A [ConcatAdapter] with configs above will be used by this helper as the adapter of a grid [RecyclerView].
 *
 */
class ListRecyclerViewHelper<T, VH: RecyclerView.ViewHolder, A: ListAdapter<T, VH>> private constructor(
    private val context: Context?,
    private val itemAdapter: A? = null,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val spanSize: Int = 2,
    headerAdapters: List<ListAdapter<*, *>> = listOf(),
    footerAdapters: List<ListAdapter<*, *>> = listOf()
) {

    companion object {
        /**
         * Null header adapters are dropped, and this overload never adds footers.
         */
        fun <T, VH: RecyclerView.ViewHolder, A: ListAdapter<T, VH>> getInstance(
            context: Context?,
            adapter: A,
            orientation: Int = RecyclerView.VERTICAL,
            spanCount: Int = 2,
            vararg headerAdapters: ListAdapter<*, *>?
        ) = ListRecyclerViewHelper(
            context,
            adapter,
            orientation,
            spanCount,
            headerAdapters.filterNotNull().toList()
        )

        fun <T, VH: RecyclerView.ViewHolder, A: ListAdapter<T, VH>> getInstance(
            context: Context?,
            adapter: A,
            orientation: Int = RecyclerView.VERTICAL,
            spanCount: Int = 2,
            headerAdapters: List<ListAdapter<*, *>> = listOf(),
            footerAdapters: List<ListAdapter<*, *>> = listOf(),
        ) = ListRecyclerViewHelper(
            context,
            adapter,
            orientation,
            spanCount,
            headerAdapters.toList(),
            footerAdapters.toList()
        )
    }


    /**
     * Sits right after the item adapter, so an empty or error view shows between the headers and
     * the footers.
     */
    private val emptyAdapter = EmptyAdapter()

    val concatAdapter: ConcatAdapter

    init {
        // View types are not isolated, so the ConcatAdapter reports each wrapped adapter's own
        // view type. The span lookup compares against singleViewType and relies on this.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // Order is headers, items, empty view, footers. The span lookup and the empty view's
        // placement depend on it.
        val adapters = arrayOf(
            *(headerAdapters.toTypedArray()),
            itemAdapter,
            emptyAdapter,
            *(footerAdapters.toTypedArray())
        )
        concatAdapter = ConcatAdapter(config, *adapters)
    }

    /**
     * Set up [recyclerView] with the helper's [concatAdapter] as adapter and
     * a [GridLayoutManager] whose span sizes follow the wrapped adapters.
     *
     * @param recyclerView [RecyclerView] to set up
     */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = concatAdapter
        val gridLayoutManager = GridLayoutManager(recyclerView.context, spanSize, orientation, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = concatAdapter.getItemViewType(position)
                // The Pair's first component is the wrapped adapter that owns this position.
                val (adapter) = concatAdapter.getWrappedAdapterAndPosition(position)
                return when (adapter) {
                    is SingleViewType -> {
                        // Only the adapter's own single view type takes one span. Every other type
                        // from it fills the whole row.
                        if (viewType == adapter.singleViewType)
                            1
                        else
                            spanSize
                    }
                    is SpanSize -> {
                        // -1: full row, -2: single span
                        when (adapter.spanSize) {
                            -1 -> spanSize
                            -2 -> 1
                            else -> min(adapter.spanSize, spanSize)
                        }
                    }
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Submit data [list] to [itemAdapter] and set up [emptyAdapter] properly to show the
     * empty view.
     *
     * @param list List of data to submit
     */
    fun submitList(list: List<T>?) {
        // A null list leaves both adapters unchanged.
        val dataList = list ?: return
        if (dataList.isNotEmpty()) {
            itemAdapter?.submitList(dataList)
            // Clearing the empty adapter hides any earlier empty or error view once data arrives.
            emptyAdapter.submitList(listOf())
        } else {
            itemAdapter?.submitList(listOf())
            emptyAdapter.submitList(listOf(context?.let { EmptyDisplay.getEmptyView(it) }))
        }
    }

    /**
     * Error show for an [error].
     *
     * @param error [Throwable] to show as error.
     * @param callback Callback when retry clicked
     */
    fun showError(error: Throwable?, callback: () -> Unit = {}) {
        // Replaces only the empty adapter's content. Items already submitted stay visible.
        emptyAdapter.submitList(
            listOf(EmptyDisplay.getErrorView(error, functionCall = callback))
        )
    }
}
