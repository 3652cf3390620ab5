/*
 * Builds one RecyclerView from optional header adapters, a paging adapter and a trailing
 * placeholder adapter for empty or error views. The init block chains them into a ConcatAdapter,
 * and setupRecyclerView attaches it with a linear or grid layout whose span lookup asks each
 * wrapped adapter how wide its items are. setupErrorHandler fills or clears the placeholder from
 * the paging adapter's load states, and submitData feeds the paging adapter pages.
 */
package art.pixai.pixai.kits

import android.content.Context
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import kotlinx.coroutines.flow.Flow
import kotlin.math.min

class PagingListRecyclerViewHelper<T: Any, VH : RecyclerView.ViewHolder, A: PagingDataAdapter<T, VH>> private constructor(
    private val context: Context?,
    private val itemAdapter: A? = null,
    val headerAdapters: List<ListAdapter<*,*>?> = emptyList(),
    private val orientation: Int = RecyclerView.VERTICAL,
    private val spanSize: Int = 2
) {
    companion object {
        fun <T : Any,VH : RecyclerView.ViewHolder, A: PagingDataAdapter<T, VH>> getInstance(
            context: Context?,
            adapter: A,
            headerAdapters: List<ListAdapter<*,*>?> = listOf(),
            orientation: Int = RecyclerView.VERTICAL,
            spanCount: Int = 2
        ): PagingListRecyclerViewHelper<T, VH, A> {
            return PagingListRecyclerViewHelper(
                context = context,
                itemAdapter = adapter,
                headerAdapters = headerAdapters,
                spanSize = spanCount,
                orientation = orientation
            )
        }
    }

    private val emptyAdapter = EmptyAdapter()
    val concatAdapter: ConcatAdapter
    val loadStateFlow: Flow<CombinedLoadStates>? = itemAdapter?.loadStateFlow

    init {
        // View types are not isolated, so all wrapped adapters share one view-type space and must
        // not reuse an id for different layouts.
        val config =
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        // The order fixes the layout: non-null headers come first, then the paged items, with the
        // placeholder always last.
        concatAdapter = ConcatAdapter(
            config,
            *headerAdapters.filterNotNull().toTypedArray(),
            itemAdapter,
            emptyAdapter
        )
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = concatAdapter
        val layoutManager = if (spanSize > 1) {
            val gridLayoutManager = GridLayoutManager(
                recyclerView.context,
                spanSize,
                orientation,
                false
            )
            val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = concatAdapter.getItemViewType(position)
                    // The position must lie inside the concatenated list, or the !! throws.
                    val adapterAndPosition = concatAdapter.getWrappedAdapterAndPosition(position)!!
                    val adapter = adapterAndPosition.first
                    // For a SingleViewType adapter, items of its own view type take one cell and
                    // any other type fills the whole row.
                    return if (adapter is SingleViewType) {
                        if (viewType != (adapter as SingleViewType?)!!.singleViewType) spanSize else 1
                    } else if (adapter is SpanSize) {
                        // -2: a single cell, -1: the whole row
                        when ((adapter as SpanSize).spanSize) {
                            -2 -> 1
                            -1 -> spanSize
                            else -> min((adapter as SpanSize?)!!.spanSize, spanSize)
                        }
                    } else {
                        // Any other adapter gets one cell. In the SpanSize branch above, a value
                        // larger than the grid, say 5 on 3 spans, is clamped to 3.
                        1
                    }
                }
            }
            gridLayoutManager.spanSizeLookup = spanSizeLookup
            gridLayoutManager
        } else {
            LinearLayoutManager(recyclerView.context, orientation, false)
        }
        recyclerView.layoutManager = layoutManager
    }

    fun setupErrorHandler(errorCallback: () -> Unit = {}) {
        // Each call registers a further listener, and nothing here removes it.
        itemAdapter?.addLoadStateListener { loadState ->
            if (loadState.isReachEndPage()) {
                // At the end of paging, an empty item list shows one empty view; otherwise the
                // placeholder is cleared.
                if (itemAdapter.itemCount == 0) {
                    val emptyView = context?.let { EmptyDisplay.getEmptyView(it) }
                    emptyAdapter.submitList(listOf(emptyView))
                } else {
                    emptyAdapter.submitList(emptyList())
                }
            }
            // This is checked after the end-of-page case, so within the same event a refresh error
            // replaces any empty view.
            if (loadState.refresh is LoadState.Error) {
                emptyAdapter.submitList(
                    listOf(
                        EmptyDisplay.getErrorView(
                            (loadState.refresh as LoadState.Error).error,
                            functionCall = errorCallback
                        )
                    )
                )
            }
        }
    }

    suspend fun submitData(data: PagingData<T>?) {
        // Null data is ignored; the adapter's submitData suspends while the data is collected.
        if (data == null) return
        itemAdapter?.submitData(data)
    }
}
