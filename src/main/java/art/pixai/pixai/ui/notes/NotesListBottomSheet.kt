/*
 * Shows the notes loaded by NotesViewModel in a bottom sheet. initArgs starts the load, and
 * initViews binds a NotesListAdapter and observes vm.notes to refresh the list, the empty view and
 * the two buttons. The host supplies item and button callbacks through the setup methods, and
 * update reloads the notes.
 */
package art.pixai.pixai.ui.notes

import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentNotesListBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog

class NotesListBottomSheet : BaseFullExpandSheetDialog<FragmentNotesListBinding>() {
    companion object {
        const val TAG = "NotesListBottomSheet"
    }

    private val vm by viewModels<NotesViewModel>()
    private lateinit var adapter: NotesListAdapter
    override fun initBinding(inflater: LayoutInflater) = FragmentNotesListBinding.inflate(inflater)

    
    override fun initArgs() {
        super.initArgs()
        vm.getMyNotes()
    }

    override fun initViews() {
        super.initViews()
        // The adapter captures the current itemClick and itemEditClick values here, so
        // setupItemClick must run before initViews; later calls never reach the adapter.
        adapter = NotesListAdapter(itemClick, itemEditClick)
        binding.contentContainer.adapter = adapter
        binding.emptyView.setError(R.drawable.ic_baseline_inbox_24, getString(R.string.note_saved_notes_no_notes))
        // These handlers read addNewNoteClick and saveParamsClick at click time, so
        // setupSheetClick takes effect whenever it is called.
        binding.funcAdd.clickWithDebounce {
            addNewNoteClick()
        }
        binding.funcSaveCurrentParams.clickWithDebounce {
            saveParamsClick()
        }
        vm.notes.observe(this, Observer {
            adapter.submitList(it)
            binding.contentContainer.isInvisible = it.isNullOrEmpty()
            binding.emptyView.isVisible = it.isNullOrEmpty()
            // A null list counts as zero; with limitSize 5, four notes leave both buttons enabled
            // and five disable them.
            binding.funcAdd.isEnabled = vm.limitSize > (it?.size ?: 0)
            binding.funcSaveCurrentParams.isEnabled = vm.limitSize > (it?.size ?: 0)
        })
    }


    private var itemClick: (NotesModel) -> Unit = {}
    private var itemEditClick: (NotesModel) -> Unit  = {}
    fun setupItemClick(itemClick: (NotesModel) -> Unit, itemEditClick : (NotesModel) -> Unit) {
        this.itemClick = itemClick
        this.itemEditClick = itemEditClick
    }

    private var saveParamsClick: () -> Unit = {}
    private var addNewNoteClick: () -> Unit = {}
    fun setupSheetClick(saveParamsClick: () -> Unit = {}, addNewNoteClick: () -> Unit = {}) {
        this.saveParamsClick = saveParamsClick
        this.addNewNoteClick = addNewNoteClick
    }

    fun update() {
        vm.getMyNotes()
    }


}
