/*
 * Hosts a filter editor screen where the user picks a column, an operator and a value, then
 * applies the result. setupView binds a FilterViewModel built from the controller's arguments and
 * observes its options and state LiveData. renderState redraws the widgets for each FilterState.
 * Taps open SingleSelectionController, MultiOptionSelectionController or a date dialog, and their
 * results come back through onItemSelected, onSelectionConfirmed or the date callbacks into the
 * view model. The Apply menu item sends the typed text to applyFilter, and a state flagged as
 * applied closes the screen, handing the filter to the target first when the arguments mark it as
 * embedded.
 */
package com.ralrolix.reports.filter

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.functional.None
import app.functional.Some
import com.ralrolix.design.LabelView
import com.ralrolix.models.report.report.Filter
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.FilterBaseBinding
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.isVisible
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller
import com.google.android.material.textfield.TextInputEditText
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.threeten.bp.LocalDate
import timber.log.Timber

/**
 * Implements both selection listener interfaces so that child selection screens can report their
 * choices back to this controller through setTargetController or withTargetController.
 */
class ModifyFilterController(
    bundle: Bundle
) : BaseController(bundle), SingleSelectionController.SelectionListener,
    MultiOptionSelectionController.MultiOptionSelectionListener {

    /**
     * Receives the finished filter. It is only called when args.embedded is true and the applied
     * state carries a filterForGroup value.
     */
    interface FilterListener {
        fun onFilterSelected(filter: Filter)
    }

    /**
     * Starts the controller with a default ModifyFilterArgs in its bundle, so the Bundle
     * constructor is the single path that fills args.
     */
    constructor() : this(
        putArgs(ModifyFilterArgs())
    )

    override fun getLayoutId(): Int =
        R.layout.controller_modify_filter

    private lateinit var viewModel: FilterViewModel

    /**
     * Reads the ModifyFilterArgs from the controller's bundle. The title, the embedded flag and
     * the view model factory all depend on it.
     */
    private val args: ModifyFilterArgs by argumentProperty()

    override fun getTitle(): String? =
        args.title

    /**
     * The generic bound requires the target to be both a Controller and a FilterListener. That is
     * what lets renderState cast targetController to FilterListener without checking first.
     * Returns this so the call can be chained inside a pushController call.
     */
    fun <T> withTarget(targetController: T): Controller
            where T : Controller, T : FilterListener {
        this.targetController = targetController
        return this
    }

    private fun determineRouter() = router

    /**
     * Built on each tap because requireContext() needs an attached controller. The
     * callback writes through viewModel, which setupView assigns before any picker can open.
     */
    private val startDatePicker: DatePickerDialog
            get() = run {
                // DatePickerDialog counts months from 0 while LocalDate counts them from 1. The
                // initial month is therefore monthValue - 1, and the callback adds 1 back. For
                // example, March gives monthValue 3, the dialog receives 2, returns 2, and
                // setFromDate gets 3.
                val date = LocalDate.now()
                DatePickerDialog(
                    requireContext(),
                    { _, year, month, day ->
                        viewModel.setFromDate(
                            year,
                            month + 1,
                            day
                        )
                    },
                    date.year,
                    date.monthValue - 1,
                    date.dayOfMonth
                )
            }
    /**
     * Mirrors startDatePicker but writes the chosen day through setToDate, feeding the second date
     * of a range. It is also rebuilt on each access, and it opens on today's date.
     */
    private val endDatePicker: DatePickerDialog
            get() = run {
                val date = LocalDate.now()
                DatePickerDialog(
                    requireContext(),
                    { _, year, month, day ->
                        viewModel.setToDate(
                            year,
                            month + 1,
                            day
                        )
                    },
                    date.year,
                    date.monthValue - 1,
                    date.dayOfMonth
                )
            }

    /**
     * Holds the hierarchy rows. It is created once and reused, because renderState replaces its
     * contents with set on every state that has hierarchy options.
     */
    private val itemAdapter by lazy {
        ItemAdapter<HierarchyListItemView>()
    }

    /**
     * Built lazily with two click hooks, so the hooks are registered only once even though
     * renderState assigns this adapter again on later renders.
     */
    private val fastAdapter by lazy {
        FastAdapter.with<HierarchyListItemView, ItemAdapter<HierarchyListItemView>>(itemAdapter)
            .also {
                // Binds to the row's label. A tap opens a single selection of that row's values,
                // and the adapter position serves as the callback key. onItemSelected therefore
                // sends the answer to selectHierarchyItem through its else branch.
                it.withEventHook(object : ClickEventHook<HierarchyListItemView>() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        // Rows whose holder is not a HierarchyViewHolder get no clickable view, so
                        // this hook does not react to them.
                        return if (viewHolder is HierarchyListItemView.HierarchyViewHolder) {
                            viewHolder.itemView.findViewById<LabelView>(
                                R.id.hierarchyLabelView
                            )
                        } else null
                    }

                    override fun onClick(
                        v: View,
                        position: Int,
                        fastAdapter: FastAdapter<HierarchyListItemView>,
                        item: HierarchyListItemView
                    ) {
                        determineRouter().pushController(
                            SingleSelectionController(
                                SingleSelectionArgs(
                                    items = item.values,
                                    callbackKey = position,
                                    title = requireContext()
                                        .getString(R.string.value)
                                ).putArgs()
                            ).setTargetController(this@ModifyFilterController)
                        )
                    }
                })
                // Binds to the row's remove button and passes the tapped position to
                // truncateHierarchy. The view model then emits a new state whose hierarchyOptions
                // redraw the list.
                it.withEventHook(
                    object : ClickEventHook<HierarchyListItemView>() {
                        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                            return if (viewHolder is HierarchyListItemView.HierarchyViewHolder) {
                                viewHolder.itemView.findViewById<ImageButton>(
                                    R.id.action_remove
                                )
                            } else null
                        }

                        override fun onClick(
                            v: View,
                            position: Int,
                            fastAdapter: FastAdapter<HierarchyListItemView>,
                            item: HierarchyListItemView
                        ) {
                            viewModel.truncateHierarchy(position)
                        }
                    }
                )
            }
    }

    /**
     * Runs the setup in order: it picks the retain mode and menu, creates the view model, binds
     * the layout, and then starts observing. The observers need viewModel to be assigned before
     * they fire.
     */
    override fun setupView(view: View) {
        // RETAIN_DETACH keeps this view alive while selection screens are pushed on top, so its
        // fields and listeners are still in place when those screens pop.
        retainViewMode = RetainViewMode.RETAIN_DETACH
        setHasOptionsMenu(true)

        // The factory receives args, so the view model starts from the same arguments this
        // controller was opened with.
        viewModel = viewModelProvider(
            FilterViewModelFactory(
                args
            )
        ).get(FilterViewModel::class.java)

        // If binding returns null, no view model is attached to the layout, but the observers
        // below still drive the views by id.
        DataBindingUtil.bind<FilterBaseBinding>(
            view
        )?.also {
            it.setViewModel(viewModel)
            // The binding needs a lifecycle owner to follow LiveData changes in the view model.
            it.lifecycleOwner = this
        }

        val column = viewModel.selectedColumn.value

        // Populate dropdown.
        viewModel.options.observe(
            this
        ) { items ->
            view.findViewById<LabelView>(
                R.id.action_select_column
            ).also {
                it.visibility = View.VISIBLE
                it.setOnClickListener { _ ->
                    determineRouter().pushController(
                        SingleSelectionController(
                            SingleSelectionArgs(
                                items = items,
                                callbackKey = 100,
                                title = requireContext()
                                    .getString(R.string.select_column)
                            ).putArgs()
                        ).setTargetController(this)
                    )
                }
            }
        }
        // Every state change redraws the screen through renderState. This includes the applied
        // state that closes it.
        viewModel.state.observe(
            this
        ) {
            renderState(it)
        }
    }

    /**
     * Handles an applied state first and returns, so no widget is touched on a screen that is
     * being popped. Otherwise it updates the loader and the hierarchy list, then either lays out
     * the inputs when there is no error or shows the error that matches the ReportState variant.
     */
    private fun renderState(state: FilterState) {
        Timber.d(state.toString())
        if (state.applied) {
            // Only embedded use reports back to the target. If it is not embedded, or the state
            // has no filterForGroup, the screen just closes.
            if (args.embedded) {
                state.filterForGroup.let {
                    if (it is Some) {
                        (targetController as FilterListener).onFilterSelected(it.value)
                    }
                }
            }
            determineRouter().popController(this)
            return
        }

        // A null view, for example when the view has been released, skips all widget updates for
        // this state.
        view?.also { containerView ->
            // Progress.
            if (state.loading) {
                containerView.findViewById<ContentLoadingProgressBar>(
                    R.id.loader
                ).also {
                    it.show()
                }
            } else containerView.findViewById<ContentLoadingProgressBar>(
                R.id.loader
            ).also {
                it.hide()
            }

            // Hierarchy.
            if (state.hierarchyOptions.isNotEmpty() && !state.loading) {
                containerView.findViewById<RecyclerView>(
                    R.id.container_hierarchy
                ).also {
                    it.isVisible = true
                    it.layoutManager = it.layoutManager ?: LinearLayoutManager(requireContext())
                    // Removes the single existing decoration before adding a divider, so repeated
                    // renders keep one divider instead of stacking a new one each time.
                    if (it.itemDecorationCount == 1) {
                        it.removeItemDecorationAt(0)
                    }
                    it.addDivider()
                    it.adapter = fastAdapter
                    itemAdapter.set(state.hierarchyOptions)
                }
            } else if (state.hierarchyOptions.isEmpty()) {
                containerView.findViewById<RecyclerView>(
                    R.id.container_hierarchy
                ).also {
                    it.isVisible = false
                }
            }

            // None means the inputs are laid out. Some carries a ReportState, and the variant
            // decides which toast or field error is shown.
            when (state.errorMessage) {
                is None -> {
                    // Filter operator dropdown.
                    containerView.findViewById<LabelView>(
                        R.id.action_select_operation
                    ).also {
                        // The listener captures this state's operators, so each render rebinds it
                        // to the current list, sent back under key 101.
                        it.setOnClickListener { _ ->
                            determineRouter().pushController(
                                SingleSelectionController(
                                    SingleSelectionArgs(
                                        items = state.operators,
                                        callbackKey = 101,
                                        title = requireContext()
                                            .getString(R.string.filter_type)
                                    ).putArgs()
                                ).setTargetController(this)
                            )
                        }
                    }
                    // Shows the chosen operator, or nothing when selectedOperator is empty. The
                    // button is hidden whenever the operator list is empty.
                    containerView.findViewById<LabelView>(
                        R.id.action_select_operation
                    ).value = state.selectedOperator.orNull()
                    containerView.findViewById<LabelView>(
                        R.id.action_select_operation
                    ).isVisible = state.operators.isNotEmpty()

                    // Values dropdown.
                    if (state.showSingleOptionSelector || state.showMultiOptionSelector) {
                        containerView.findViewById<LabelView>(
                            R.id.action_select_value
                        ).also {
                            it.isVisible = true
                        }
                        containerView.findViewById<LabelView>(
                            R.id.action_select_value
                        ).also {
                            it.value = state.value.orNull()
                        }
                        containerView.findViewById<LabelView>(
                            R.id.action_select_value
                        ).also { view ->
                            view.setOnClickListener {
                                // Single mode returns a choice through onItemSelected with key
                                // 102. Multi mode returns a list through onSelectionConfirmed
                                // instead.
                                if (state.showSingleOptionSelector) {
                                    determineRouter().pushController(
                                        SingleSelectionController(
                                            SingleSelectionArgs(
                                                items = state.selectionOptions,
                                                callbackKey = 102,
                                                title = requireContext()
                                                    .getString(R.string.value)
                                            ).putArgs()
                                        ).setTargetController(this)
                                    )
                                } else {
                                    determineRouter().pushController(
                                        MultiOptionSelectionController(
                                            MultiOptionSelectionArgs(
                                                items = state.selectionOptions,
                                                title = requireContext()
                                                    .getString(R.string.value)
                                            ).putArgs()
                                        ).withTargetController(this)
                                    )
                                }
                            }
                        }
                    } else {
                        containerView.findViewById<LabelView>(
                            R.id.action_select_value
                        ).also {
                            it.isVisible = false
                        }
                    }

                    // Text input.
                    containerView.findViewById<FrameLayout>(
                        R.id.string_value_container
                    ).isVisible = state.showTextInput
                    containerView.findViewById<FrameLayout>(
                        R.id.number_value_container
                    ).isVisible = state.showNumberInput
                    containerView.findViewById<FrameLayout>(
                        R.id.number_two_value_container
                    ).isVisible = state.showSecondNumberInput

                    // The text and number fields are refilled from the state on each render. When
                    // both number flags are set, the first field gets value and the second gets
                    // secondValue. With only the first flag, just the first field is filled.
                    if (state.showTextInput) {
                        containerView.findViewById<TextInputEditText>(
                            R.id.string_value
                        ).also {
                            it.setText(state.value.orNull())
                        }
                    } else if (state.showNumberInput && state.showSecondNumberInput) {
                        containerView.findViewById<TextInputEditText>(
                            R.id.number_value
                        ).also {
                            it.setText(state.value.orNull())
                        }
                        containerView.findViewById<TextInputEditText>(
                            R.id.number_two_value
                        ).also {
                            it.setText(state.secondValue.orNull())
                        }
                    } else if (state.showNumberInput) {
                        containerView.findViewById<TextInputEditText>(
                            R.id.number_value
                        ).also {
                            it.setText(state.value.orNull())
                        }
                    }

                    // Date picker.
                    containerView.findViewById<LabelView>(
                        R.id.action_select_date
                    ).also { view ->
                        view.isVisible = state.showSingleDatePicker
                        // The same button reads "Start Date" when a second date is expected and
                        // "Select Date" otherwise. Its visibility follows showSingleDatePicker
                        // alone.
                        view.label = (
                            if (state.showDoubleDatePicker) {
                                "Start Date"
                            } else {
                                "Select Date"
                            }
                        )
                        // The value and the click listener are only set while the single picker is
                        // shown. Otherwise the button is simply hidden and keeps any previous
                        // listener.
                        if (state.showSingleDatePicker) {
                            view.value = state.value.orNull()
                            view.setOnClickListener {
                                // A new picker is created on each tap.
                                startDatePicker.show()
                            }
                        }
                    }
                    containerView.findViewById<LabelView>(
                        R.id.action_select_date_two
                    ).also { view ->
                        view.isVisible = state.showDoubleDatePicker
                        // The second date button shows secondValue and opens endDatePicker, whose
                        // callback writes to setToDate.
                        if (state.showDoubleDatePicker) {
                            view.value = state.secondValue.orNull()
                            view.setOnClickListener {
                                endDatePicker.show()
                            }
                        }
                    }

                    // Radio buttons.
                    containerView.findViewById<RadioGroup>(
                        R.id.container_booleans
                    ).also {
                        // The radio group only has its visibility set here. It gets no listener in
                        // this controller.
                        it.isVisible = state.showRadioButtons
                    }
                }
                is Some -> {
                    // Logs the error state before the user feedback below.
                    Timber.e(state.errorMessage.value.toString())

                    val msg = state.errorMessage.value
                    // Each ReportState variant picks one piece of feedback. Loading and Empty give
                    // a fixed toast, Error and Ready share the load-options message, and Saving
                    // and Idle mark a required field.
                    when (msg) {
                        is ReportState.Loading ->
                            Toast.makeText(
                                requireContext(),
                                "Please select a column",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        is ReportState.Empty ->
                            Toast.makeText(
                                requireContext(),
                                "Please select a filter operator",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        is ReportState.Error -> Toast.makeText(
                            requireContext(),
                            getStringResource(
                                R.string.error_filters_load_options
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        is ReportState.Ready -> Toast.makeText(
                            requireContext(),
                            getStringResource(
                                R.string.error_filters_load_options
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        is ReportState.Saving -> {
                            // Marks the first visible input in this order: text field, first
                            // number field, value button, hierarchy list, and finally the first
                            // date button. Only one field gets the error each time. The hierarchy
                            // case gets a toast because the list has no error slot.
                            if (containerView.findViewById<FrameLayout>(
                                    R.id.string_value_container
                                ).isVisible) {
                                containerView.findViewById<TextInputEditText>(
                                    R.id.string_value
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            } else if (containerView.findViewById<FrameLayout>(
                                    R.id.number_value_container
                                ).isVisible) {
                                containerView.findViewById<TextInputEditText>(
                                    R.id.number_value
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            } else if (containerView.findViewById<LabelView>(
                                    R.id.action_select_value
                                ).isVisible) {
                                containerView.findViewById<LabelView>(
                                    R.id.action_select_value
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            } else if (containerView.findViewById<RecyclerView>(
                                    R.id.container_hierarchy
                                ).isVisible) {
                                Toast.makeText(
                                    requireContext(),
                                    "Please select a category",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                containerView.findViewById<LabelView>(
                                    R.id.action_select_date
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            }
                        }
                        is ReportState.Idle -> {
                            // Idle concerns the second part of a range. It marks the second number
                            // field if visible, otherwise the second date button.
                            if (containerView.findViewById<FrameLayout>(
                                    R.id.number_two_value_container
                                ).isVisible) {
                                containerView.findViewById<TextInputEditText>(
                                    R.id.number_two_value
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            } else {
                                containerView.findViewById<LabelView>(
                                    R.id.action_select_date_two
                                ).also {
                                    it.error = getStringResource(
                                        R.string.error_field_required
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Keys 100-102 belong to the column, operator and value selectors; any other key is a hierarchy position.
    override fun onItemSelected(
        item: BasicListItem,
        callbackKey: Int
    ) {
        when (callbackKey) {
            100 -> viewModel.selectColumnItem(
                item.id
            )
            // Passes both the id and the title, so the view model receives the operator's id along
            // with its text.
            101 -> viewModel.setOperator(
                item.id, item.title
            )
            // setSelectedValue matches options by title, so the title is passed.
            102 -> viewModel.setSelectedValue(
                item.title
            )
            else -> viewModel.selectHierarchyItem(
                item, callbackKey
            )
        }
    }

    /**
     * Called by the multi selection screen when the user confirms, with the whole chosen list
     * replacing the value at once.
     */
    override fun onSelectionConfirmed(
        items: List<BasicListItem>
    ) {
        viewModel.setSelectedValues(items)
    }

    /**
     * Adds the Apply item that onOptionsItemSelected handles. setupView turned the options menu
     * on.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(
            R.menu.menu_apply,
            menu
        )
    }

    /**
     * Hides the keyboard each time the view is attached, including when a selection screen above
     * it is popped.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        hideKeyboard()
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        // Apply sends the current contents of the text field and both number fields to
        // applyFilter. The outcome comes back as a new state: either an error that renderState
        // displays, or an applied state that closes the screen.
        return when (item.itemId) {
            R.id.action_apply -> {
                val value = view?.findViewById<TextInputEditText>(
                    R.id.string_value
                )?.text.toString()
                val value1 = view?.findViewById<TextInputEditText>(
                    R.id.number_value
                )?.text.toString()
                val value2 = view?.findViewById<TextInputEditText>(
                    R.id.number_two_value
                )?.text.toString()
                // The three values are passed in a fixed order: text, first number, second number.
                // Fields that are hidden are still read and passed along.
                viewModel.applyFilter(
                    value, value1, value2
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
