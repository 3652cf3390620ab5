/*
 * Builds a bottom sheet that creates or edits a note of image-generation settings: title, prompts,
 * negative prompts, size, model, sampling method, steps, CFG scale, seed and a base image. setNote
 * must run before the views are built, because initViews fills every field from resultNote and
 * then attaches listeners that write each later edit back into that same object. Model cards come
 * from the activity-scoped GenerateViewModel and sampling methods from
 * DefaultParamsConfigViewModel, both through LiveData observers. Save and delete go through
 * NotesViewModel, whose callbacks report a Throwable or null; the sheet shows a toast, dismisses
 * on success, and then calls the caller's onSaveClick or onDeleteClick hook.
 */
package art.pixai.pixai.ui.notes

import android.content.DialogInterface
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.GetTaskModelListQuery
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SAMPLING_METHODS
import art.pixai.pixai.const_.DEFAULT_SIZES
import art.pixai.pixai.databinding.FragmentEditNotesBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.kits.validateValues
import art.pixai.pixai.model.generate.GenerateModelExtra
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.main.generate.DefaultParamsConfigViewModel
import art.pixai.pixai.ui.main.generate.GenerateViewModel
import art.pixai.pixai.vm.media.MediaViewModel

class NotesEditBottomSheet: BaseFullExpandSheetDialog<FragmentEditNotesBinding>() {

    companion object {
        const val TAG = "NotesEditBottomSheet"}
    /**
     * The note exactly as passed to setNote; only its id is read here, to decide whether the
     * delete button is shown and wired.
     */
    private var initNote: NotesModel? = null
    private var update = false

    private val vm: NotesViewModel by viewModels()
    private val mediaVM: MediaViewModel by viewModels()
    private val defaultParamVM: DefaultParamsConfigViewModel by viewModels()
    private val modelVM: GenerateViewModel by activityViewModels()

    /**
     * Working note that every listener writes into and that save sends. Assigning a passed-in note
     * does not copy it, so edits change the caller's object. An empty NotesModel means the sheet
     * creates a new note.
     */
    private var resultNote: NotesModel = NotesModel()

    /**
     * Weak references to the model cards, so setModel can switch their checked state; initModels
     * clears the list each time it runs.
     */
    private val modelCardRefs = mutableListOf<WeakReference<MaterialCardView>>()

    /**
     * Registered as a field because the activity result API needs registration before the fragment
     * starts. A cancelled pick delivers null, which clears the note's localUri.
     */
    private val imageChooserContract = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()) { uri ->
        setImage(uri)
    }

    override fun initBinding(inflater: LayoutInflater): FragmentEditNotesBinding {
        return FragmentEditNotesBinding.inflate(inflater)
    }

    override fun initArgs() {
        super.initArgs()
        // The answer arrives later through the defaultParam observer set up in initViews.
        defaultParamVM.getDefaultParam()
    }

    override fun initViews() {
        super.initViews()

        // A note that already has an id is being edited; otherwise it is new.
        binding.dialogTitle.text = if (resultNote.id != null) {
            getString(R.string.note_edit_note)
        } else {
            getString(R.string.note_new_note)
        }
        binding.loadingView.setText(R.string.notice_uploading_image)

        modelVM.model.observe(this) {
            // Null entries are dropped before the cards are built.
            it?.run { initModels(it.filterNotNull()) }
        }

        defaultParamVM.defaultParam.observe(this) {
            it?.run {
                // When the second component is present, a "not set" entry is put at index 0;
                // initSamplingMethod relies on this and treats position 0 as clearing the method.
                // When it is null, DEFAULT_SAMPLING_METHODS is used.
                val samplingMethods = component2()?.toMutableList()?.apply {
                    add(0, getString(R.string.stub_not_set))
                }?.toTypedArray() ?: DEFAULT_SAMPLING_METHODS
                initSamplingMethod(samplingMethods, resultNote.samplingMethod)
            }
        }

        // While an image uploads, the form is hidden but keeps its layout space, and save and
        // delete are disabled so they cannot be pressed twice.
        vm.uploading.observe(this) { uploading ->
            binding.loadingView.isVisible = uploading
            binding.scrollContainer.isInvisible = uploading
            binding.funcDelete.isEnabled = !uploading
            binding.funcSave.isEnabled = !uploading
        }

        resultNote.title?.let {
            binding.paramTitle.editText?.setText(it)
        }
        resultNote.prompts?.let {
            binding.paramPrompts.editText?.setText(it)
        }
        // update is true so the matching size button gets checked; sizes not found in
        // DEFAULT_SIZES leave the buttons unchecked.
        setSize(resultNote.width, resultNote.height, true)
        resultNote.negativePrompts?.let {
            binding.paramNgPrompts.editText?.setText(it)
        }
        resultNote.samplingSteps?.let {
            binding.paramSteps.setText(it.toString())
        }
        resultNote.seed?.let {
            binding.paramSeed.editText?.setText(it)
        }
        // The stored media id is resolved asynchronously. updateValue is false, so the remote
        // image is only shown and is never written into localUri.
        resultNote.baseImageMediaId?.let {
            mediaVM.getMediaById(it) { media ->
                media?.let {
                    setImage(it.find(false)?.toUri(), false)
                }
            }
        }
        resultNote.localUri?.let {
            // The URI is already in the note, so it is only shown and not written back.
            setImage(localUri = it, false)
        }

        initStepsSlider()
        initScaleSlider()

        binding.viewImageChoose.apply {
            onClickChoose = {
                imageChooserContract.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
            // Clearing writes null into the note's localUri.
            onClickClear = { setImage(null) }
            sizeVisible = false
            strengthVisible = false
        }

        // Touching the outer scroll area gives touch handling back to the parents. It undoes the
        // request made by the prompts box listener further down, and returns false so scrolling
        // still works.
        binding.scrollContainer.setOnTouchListener { _, _ ->
            binding.paramPrompts.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        binding.paramTitle.editText?.run {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
                = Unit

                // A null Editable leaves the title as it was; an emptied field stores an empty
                // string.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        resultNote.title = it.toString()
                    }
                }

            })
        }

        binding.paramPrompts.editText?.run {
            movementMethod = ScrollingMovementMethod()
            // While the prompts box is touched, the parents are asked not to intercept, so the box
            // scrolls its own text instead of the sheet. Returning false lets the EditText still
            // handle the event.
            setOnTouchListener { _, _ ->
                parent.requestDisallowInterceptTouchEvent(true)
                return@setOnTouchListener false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
                = Unit

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        resultNote.prompts = it.toString()
                    }
                }
            })
        }

        binding.paramNgPrompts.editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
                = Unit

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        resultNote.negativePrompts = it.toString()
                    }
                }
            })
        }

        binding.paramSeed.editText?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
                = Unit

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // The seed is stored only as a canonical integer string: "0042" becomes
                        // "42", while "12a" or a value beyond Int range becomes null.
                        resultNote.seed = it.toString().toIntOrNull()?.toString()
                    }
                }
            })
        }
    }

    override fun initClicks() {
        super.initClicks()

        binding.funcSave.clickWithDebounce {
            // The id is passed separately; a null id means insert. The callback's Throwable is
            // null on success.
            vm.upsertNote(resultNote.id, resultNote) {
                // On failure the sheet stays open so the user can retry, and the toast prefers the
                // error's message.
                if (it != null) {
                    context?.let { ctx ->
                        Toast.makeText(
                            ctx,
                            it.message
                                ?: getString(
                                    if (resultNote.id == null) {
                                        R.string.note_notice_create_success
                                    } else {
                                        R.string.note_notice_update_success
                                    }
                                ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    context?.let { ctx ->
                        Toast.makeText(
                            ctx,
                            getString(
                                if (resultNote.id == null) {
                                    R.string.note_notice_create_success
                                } else {
                                    R.string.note_notice_update_success
                                }
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Only a successful save closes the sheet.
                    dismiss()
                }
                // Runs after the toast in both cases, with the error or null.
                onSaveClick(it)
            }
        }
        binding.funcDelete.run {
            // Delete exists only for notes that had an id when setNote was called; for new notes
            // the button is hidden and no click is attached.
            visibility = if (initNote?.id != null) View.VISIBLE else View.GONE
            initNote?.id?.let { id ->
                clickWithDebounce {
                    // Same flow as save: an error keeps the sheet open, success dismisses it, and
                    // onDeleteClick then runs with the result either way.
                    vm.deleteNote(id) {
                        if (it != null) {
                            Toast.makeText(
                                context, it.message ?: getString(R.string.note_notice_delete_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                context, getString(R.string.note_notice_delete_success),
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        }
                        onDeleteClick(it)
                    }
                }
            }
        }
        // Tapping empty content closes the soft keyboard.
        binding.scrollContent.setOnClickListener { hideSoftKeyboard() }
    }

    /**
     * Hooks assigned by the caller; the defaults do nothing.
     */
    var onSaveClick: (Throwable?) -> Unit = {}

    var onDeleteClick: (Throwable?) -> Unit = {}

    var onDismiss: () -> Unit = {}

    /**
     * The caller's onDismiss hook runs after the framework's dismissal for every way the sheet
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    /**
     * Inflates one card per model into the flexbox, each with a basis of 25%, so up to four cards
     * fit per row. All cards start dimmed and unchecked, and the saved model is restored at the
     * end.
     */
    private fun initModels(models: List<GetTaskModelListQuery.TaskModelList>) {
        modelCardRefs.clear()
        val existedModel = resultNote.model
        // The saved selection is restored only when that model is in the received list; otherwise
        // no card is checked and resultNote.model stays as it was.
        val resetModel = models.any { it.model == existedModel }
        models.forEach { modelList ->
            val view =
                layoutInflater.inflate(R.layout.item_generate_model, binding.modelContainer, false)
            val cardView = view.findViewById<MaterialCardView>(R.id.container_card)!!
            val modelImage = view.findViewById<AppCompatImageView>(R.id.model_image)!!
            val modelName = view.findViewById<MaterialTextView>(R.id.model_name)!!
            val extra = GenerateModelExtra.fromMap(modelList.extra)
            binding.modelContainer.addView(
                view, FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    flexBasisPercent = .25f
                }
            )
            // The tag holds the model string that setModel compares against; a dimmed alpha of 0.3
            // marks an unselected card.
            cardView.tag = modelList.model
            cardView.alpha = .3f
            Glide.with(modelImage)
                .load(extra?.icon)
                .into(modelImage)
            modelName.text = modelList.name

            cardView.clickWithDebounce {
                // Tapping the card that is already selected does nothing.
                if (!cardView.isChecked) {
                    setModel(modelList.model)
                }
            }

            modelCardRefs.add(WeakReference(cardView))
        }
        if (resetModel && existedModel != null) {
            setModel(existedModel)
        }
    }

    /**
     * Steps run from 1 to 50 in whole steps. The slider and the text box are kept in sync in both
     * directions.
     */
    private fun initStepsSlider() {
        binding.sliderSteps.apply {
            valueFrom = 1f
            valueTo = 50f
            stepSize = 1f
            isTickVisible = false
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = Unit

                // A finished drag writes steps into the note, as does the text box's done action.
                // Setting the value in code updates the text box through the change listener but
                // does not call this.
                override fun onStopTrackingTouch(slider: Slider) {
                    resultNote.samplingSteps = slider.value.toInt()
                }
            })
            // Fires for values set in code too, so the initial value and the done action also
            // refresh the text box.
            addOnChangeListener { _, value, _ ->
                binding.paramSteps.setText(value.toInt().toString())
            }

            // Missing steps start at 1, and a value that validateValues rejects also falls back to
            // 1.
            val initValue = resultNote.samplingSteps?.toFloat() ?: valueFrom
            value = if (validateValues(initValue)) {
                initValue
            } else { // revert to sensible
                valueFrom
            }

            binding.paramSteps.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val str = v.text.toString()
                    // Text that is not a number keeps the slider's current value, so the box is
                    // simply restored.
                    val catchUp = str.toFloatOrNull() ?: binding.sliderSteps.value
                    // Clamped into the slider range and rounded to a whole step: "80" becomes 50 and "0" becomes 1.
                    val newValue = Math.round(max(min(binding.sliderSteps.valueTo, catchUp), binding.sliderSteps.valueFrom)).toFloat()
                    try {
                        binding.sliderSteps.value = newValue
                        resultNote.samplingSteps = newValue.toInt()
                        v.text = newValue.toInt().toString()
                    } catch (e: Exception) {
                        // If assigning fails, the box shows the slider's own value as a float,
                        // such as "20.0".
                        v.text = binding.sliderSteps.value.toString()
                        e.printStackTrace()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * CFG scale runs from 1 to 50 in steps of 0.5; the box shows Float text, so 7 appears as
     * "7.0".
     */
    private fun initScaleSlider() {
        binding.sliderScales.apply {
            valueFrom = 1f
            valueTo = 50f
            stepSize = .5f
            isTickVisible = false
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = Unit

                // As with steps, a finished drag or the done action writes cfgScale into the note.
                override fun onStopTrackingTouch(slider: Slider) {
                    resultNote.cfgScale = slider.value
                }
            })
            addOnChangeListener { _, value, _ ->
                binding.paramScales.setText(value.toString())
            }

            // A missing scale starts at 1.
            val initValue = resultNote.cfgScale ?: valueFrom
            value = if (validateValues(initValue)) {
                initValue
            } else { // revert to sensible
                valueFrom
            }

            binding.paramScales.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val str = v.text.toString()
                    val catchUp = str.toFloatOrNull() ?: binding.sliderScales.value
                    // Same clamping as steps, for example "0.2" becomes 1.0. Values between the
                    // 0.5 steps are rounded to the nearest step.
                    val newValue = Math.round(max(min(binding.sliderScales.valueTo, catchUp), binding.sliderScales.valueFrom) * 2f) / 2f
                    try {
                        binding.sliderScales.value = newValue
                        resultNote.cfgScale = newValue
                        // A value of 7.24 is stored and shown as 7.0, and 7.3 as 7.5.
                        v.text = newValue.toString()
                    } catch (e: Exception) {
                        v.text = binding.sliderScales.value.toString()
                        e.printStackTrace()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Fills the dropdown from methods. Choosing position 0 always stores null, so that entry means
     * no method; any other position stores its string.
     */
    private fun initSamplingMethod(methods: Array<String>, defaultMethod: String?) {
        (binding.choiceSamplingMethod.editText as? MaterialAutoCompleteTextView)?.run {
            setSimpleItems(methods)
            setOnItemClickListener { _, _, position, _ ->
                if (position > 0) {
                    setSamplingMethod(methods[position])
                } else {
                    setSamplingMethod(null)
                }
            }

            // Shows the note's current method, or nothing, without opening the list.
            setSamplingMethod(defaultMethod,true)
        }
    }

    /**
     * Checks and un-dims only the card whose tag equals model, and dims all the others.
     * resultNote.model changes only when a live card matches, so an unknown model leaves the note
     * untouched. Cards already garbage-collected are skipped.
     */
    internal fun setModel(model: String) {
        modelCardRefs.forEach {
            it.get()?.run {
                val checked = tag == model
                isChecked = checked
                alpha = if (checked) 1f else .3f
                if (checked) {
                    resultNote.model = model
                }
            }
        }
    }

    /**
     * Looks up the exact width and height pair in DEFAULT_SIZES. A pair that is not listed returns
     * early, leaving the note's size unchanged. With update set, only the first three entries map
     * to buttons.
     */
    private fun setSize(width: Int?, height: Int?, update: Boolean = false) {
        val index = DEFAULT_SIZES.indexOfFirst { it.first == width && it.second == height }
        if (index < 0) return

        if (update) {
            when (index) {
                0 -> binding.optionSize.check(R.id.option_size_1)
                1 -> binding.optionSize.check(R.id.option_size_2)
                2 -> binding.optionSize.check(R.id.option_size_3)
            }
        }

        resultNote.width = width
        resultNote.height = height
    }

    /**
     * The method is always stored in the note. With update, the text is shown only when the
     * adapter contains it: getPosition returns -1 for an unknown method, so the field stays blank
     * while the note keeps the value. Without an ArrayAdapter the text is set anyway.
     */
    private fun setSamplingMethod(method: String?, update: Boolean = false) {
        resultNote.samplingMethod = method
        if (update) {
            (binding.choiceSamplingMethod.editText as? MaterialAutoCompleteTextView)?.run {
                val adapter = this.adapter as? ArrayAdapter<String>
                if ((adapter?.getPosition(method) ?: 0) >= 0) {
                    setText(method, false)
                }
            }
        }
    }

    /**
     * updateValue is false when showing an image that the note already holds, so loading an
     * existing note does not overwrite its localUri.
     */
    private fun setImage(localUri: Uri?, updateValue: Boolean = true) {
        if (updateValue) {
            resultNote.localUri = localUri
        }
        binding.viewImageChoose.updateImage(localUri)
    }

    /**
     * Call before the sheet is shown. Passing null starts a new, empty note, and the delete button
     * stays hidden.
     */
    fun setNote(note: NotesModel?) {
        initNote = note
        resultNote = note ?: NotesModel()
        update = note?.id != null
    }
}
