/*
 * Backs a screen that edits a dashboard, copies it as a new one, or copies it to other locations,
 * depending on the flags in ModifyDashboardArgs. The init block starts at most two loads. The
 * first, run when args.id is set, fills the title, name, description and the selected report list.
 * The second, run when copying to locations, fetches the company and personal location lists and
 * drops the current location from both. The screen then calls the public methods to reshape the
 * selection, which rewrite the LiveData it observes. save validates the input, calls either the
 * copy or the save interactor, and reports the outcome through state. All subscriptions share one
 * CompositeDisposable that is cleared in onCleared.
 */
package com.ralrolix.reports.dashboard.modify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.dashboard.model.ReportCopyMode
import app.reporting.CopyDashboardToLocation as CopyDashboardToLocationInteractor
import app.reporting.CopyDashboardToLocationParams
import app.reporting.DashboardReportViewModel as DashboardReport
import app.reporting.DashboardUseCase as LoadDashboardForEditingInteractor
import app.reporting.CompanyAndMineReports as LoadLocationsForCopyingInteractor
import app.reporting.LocationItem
import app.reporting.SaveDashboardUseCase as SaveDashboardInteractor
import app.reporting.SaveDashboardParams
import com.ralrolix.models.ObjectType
import com.ralrolix.reports.R
import com.ralrolix.reports.dashboard2.DashboardViewModel
import com.ralrolix.reports.selection.ActionType
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.createSelectableItem
import com.ralrolix.reports.search.ReportSelectionResult
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.ralrolix.reports.dashboard.modify.DashboardSaveMode as SaveAction
import timber.log.Timber

/**
 * The args stay fixed for the life of the model and decide which load and save paths run; the
 * interactors and preferences are resolved through Koin.
 */
class DashboardEditViewModel(private val args: ModifyDashboardArgs) : ViewModel(), KoinComponent {

    //region Interactors

    private val saveDashboardInteractor by lazy { get<SaveDashboardInteractor>() }
    /**
     * Like the other interactors here, fetched from Koin on first access rather than at
     * construction.
     */
    private val copyDashboardToLocationInteractor by lazy { get<CopyDashboardToLocationInteractor>() }
    private val loadDashboardForEditingInteractor by lazy { get<LoadDashboardForEditingInteractor>() }
    /**
     * Its load result is destructured into a company list and a personal list of LocationItem.
     */
    private val locationInteractor by lazy { get<LoadLocationsForCopyingInteractor>() }

    //endregion

    //region Preferences

    private val canMakeCompanyResource: Preference<Boolean> by inject(named("CompanyResource"))
    /**
     * Read again for every location compared in the filter at the location load.
     */
    private val locationId: Preference<String> by inject(named("LocationId"))

    //endregion

    //region Observables

    private val disposables = CompositeDisposable()

    //endregion

    //region Private Fields

    private var locationPairs: Pair<List<LocationItem>, List<LocationItem>> = Pair(emptyList(), emptyList())
    /**
     * Starts as CopyAsCompany to match the preselected "Company Dashboard" item and is changed
     * only by selectCopyAs; save maps it to ObjectType.Company or ObjectType.Custom.
     */
    private var copyAs: ReportCopyMode = ReportCopyMode.CopyAsCompany
    /**
     * Stays Custom unless a dashboard is loaded, so saving with no args.id sends Custom.
     */
    private var objectType = ObjectType.Custom

    //endregion

    //region LiveData Fields

    private val isLoaded: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set only on the copy-to-location path, from the CompanyResource preference.
     */
    private val canMakeCompany: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val locationsForSelection: MutableLiveData<List<LocationItem>> = MutableLiveData()
    /**
     * Null until the dashboard loads or items are added; appendItems and addItems start a fresh
     * list in that case.
     */
    private val selectedItems: MutableLiveData<List<DashedListItem>> =  MutableLiveData()
    private val companyCopySucceeded: MutableLiveData<Boolean> = MutableLiveData()
    private val myCopySucceeded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the editable title, which gets a "(Copy) " prefix when copying as mine, while
     * dashboardName keeps the loaded title unchanged.
     */
    private val dashboardTitle: MutableLiveData<String> =  MutableLiveData()
    private val dashboardName: MutableLiveData<String> = MutableLiveData()
    private val dashboardDescription: MutableLiveData<String> = MutableLiveData()
    /**
     * The item ids are ReportCopyMode names, so selectCopyAs can parse the key with valueOf and
     * mark the matching item by comparing ids.
     */
    private val dashboardItems: MutableLiveData<List<BasicListItem>> = MutableLiveData<List<BasicListItem>>().apply {
        value = listOf(
                BasicListItem(
                        id = ReportCopyMode.CopyAsCompany.name,
                        title = "Company Dashboard",
                        isSelected = true
                ),
                ReportCopyMode.CopyAsMy.name.createSelectableItem("My Dashboard")
        )
    }
    /**
     * Carries load errors, validation errors and save results; each new assignment replaces the
     * last.
     */
    private val state: MutableLiveData<DashboardEditState> = MutableLiveData()

    //endregion

    //region Getters

    val dashboardItemsLive: LiveData<List<BasicListItem>> = dashboardItems
    /**
     * The editable, possibly prefixed title; dashboardTitleValue below exposes the unprefixed
     * loaded name, and both can be written from outside.
     */
    val dashboardTitleProperty: MutableLiveData<String> = dashboardTitle
    val dashboardTitleValue: MutableLiveData<String> = dashboardName
    val dashboardDescriptionLive: MutableLiveData<String> = dashboardDescription
    val locationsForSelectionLive: MutableLiveData<List<LocationItem>> = locationsForSelection
    val selectedItemsLive: MutableLiveData<List<DashedListItem>> = selectedItems
    val companyCopySucceededLive: MutableLiveData<Boolean> = companyCopySucceeded
    val myCopySucceededLive: MutableLiveData<Boolean> = myCopySucceeded
    val stateLive: MutableLiveData<DashboardEditState> = state
    /**
     * The getter returns the same instance on every access.
     */
    val isLoadedLive: MutableLiveData<Boolean>
        get() = isLoaded
    val canMakeCompanyLive: MutableLiveData<Boolean>
        get() = canMakeCompany

    //endregion

    init {
        // Only an existing dashboard is loaded; without an id, the title, description and items
        // start empty.
        if (args.id != null) {
            val loadDashboardForEditingDisposable = loadDashboardForEditingInteractor.getDashboard(args.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // A Left result and a stream error both end in GenericError, so
                                // the screen sees one error state for either.
                                when (it) {
                                    is Either.Left -> {
                                        state.value = DashboardEditState.GenericError
                                        Timber.e(it.value.toString())
                                    }
                                    is Either.Right -> {
                                        // Example: a loaded title of "Sales" while copying as mine
                                        // gives an editable title of "(Copy) Sales" and a name of
                                        // "Sales".
                                        val value = it.value;
                                        if (args.copyingAsMine)
                                            dashboardTitle.value = "(Copy) ${value.title}"
                                        else
                                            dashboardTitle.value = value.title

                                        dashboardName.value = value.title
                                        dashboardDescription.value = value.description
                                        // A company copy always becomes Company and a plain copy
                                        // always becomes Custom. Only a straight edit keeps the
                                        // loaded type. copyAsCompany is tested first, so it wins
                                        // if both flags are set.
                                        objectType = if (args.copyAsCompany) ObjectType.Company else if (args.copyingAsMine) ObjectType.Custom else value.type
                                        // A copy as mine sets myCopySucceeded, a company copy
                                        // companyCopySucceeded.
                                        if (args.copyingAsMine)
                                            myCopySucceeded.value = true
                                        else if (args.copyAsCompany)
                                            companyCopySucceeded.value = true
                                        // The loaded reports are added after any items already
                                        // selected, so items added before the load finishes stay
                                        // first.
                                        appendItems(value.reports)
                                    }
                                }
                            },
                            {
                                state.value = DashboardEditState.GenericError
                                Timber.e(it)
                            }
                    )

            disposables.add(loadDashboardForEditingDisposable)
        }

        // This load runs independently of the dashboard load, and both can be in flight at once.
        if (args.copyToLocation) {
            canMakeCompany.value = canMakeCompanyResource.get()
            val loadCopyDashboardToLocationDisposable = locationInteractor.load(canMakeCompanyResource.get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // doOnSuccess fires for Left results too, so isLoaded becomes true even
                        // when the result is an error.
                        isLoaded.value = true
                    }
                    .subscribe(
                            {
                                when (it) {
                                    is Either.Left -> {
                                        state.value = DashboardEditState.GenericError
                                        Timber.e(it.value.toString())
                                    }
                                    is Either.Right -> {
                                        // Example: with current location "L1", company locations
                                        // [L1, L2] become [L2].
                                        val (companyLocations, myLocations) = it.value
                                        // The current location is never offered as a copy target
                                        locationPairs = Pair(companyLocations.filter { x -> x.id != locationId.get() }, myLocations.filter { x -> x.id != locationId.get() })
                                        // Users allowed to make company resources see company
                                        // targets; others are switched to CopyAsMy, which shows
                                        // the personal list and marks "My Dashboard" selected.
                                        if (canMakeCompanyResource.get())
                                            locationsForSelection.value = locationPairs.first
                                        else
                                            selectCopyAs(ReportCopyMode.CopyAsMy.name)
                                    }
                                }
                            },
                            {
                                state.value = DashboardEditState.GenericError
                                Timber.e(it)
                            }
                    )

            disposables.add(loadCopyDashboardToLocationDisposable)
        }

    }

    //region Private Methods

    private fun appendItems(items: List<DashboardReport>) {
        // Each loaded report becomes a dashed item carrying R.drawable.ic_x, with its title taken
        // from DashboardReport.title.
        val resultsToAdd = items.map {
            DashedListItem(
                    BasicListItem(
                            id = it.id,
                            title = it.title),
                    R.drawable.ic_x
            ).apply {
                setDashed(true)
            }
        }
        val list = selectedItems.value
        if (list != null) {
            // Concatenation builds a new list so observers are notified; ids already present are
            // not filtered, so a repeated id appears twice.
            selectedItems.value = list + resultsToAdd
        } else {
            selectedItems.value = resultsToAdd
        }
    }

    // Observes on the main thread, logs errors and notifies the dashboard list on success
    private val loggingTransformer: SingleTransformer<String, String>
        get() = SingleTransformer {
            // observeOn comes first, so the error logging and the refresher emission both run on
            // the main thread.
            it
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it) }
                    .doOnSuccess { DashboardViewModel.refresher.onNext(Unit) }
        }

    //endregion

    //region Public Methods

    fun setItems(items: List<DashedListItem>) {
        // Replaces the whole selection, for example with a reordered list from the screen.
        selectedItems.value = items
    }

    fun selectCopyAs(key: String) {
        // The key must be a ReportCopyMode name; valueOf throws IllegalArgumentException
        // otherwise.
        copyAs = ReportCopyMode.valueOf(key)
        locationsForSelection.value = when (copyAs) {
            // Copies with isSelected = false, so switching modes clears any locations ticked under
            // the other mode.
            ReportCopyMode.CopyAsCompany -> locationPairs.first.map { x -> x.copy(isSelected = false) }
            ReportCopyMode.CopyAsMy -> locationPairs.second.map { x -> x.copy(isSelected = false) }
            else -> throw UnsupportedOperationException(
                "Invalid Copy As to Location value"
            )
        }
        // Exactly the item whose id equals the key ends up selected, which keeps the two-choice
        // list in step with copyAs.
        dashboardItems.value = dashboardItems.value?.map { item -> item.copy(isSelected = item.id == key) }
    }

    fun updateLocationSelection(list: List<String>) {
        val value = locationsForSelection.value
        // Every shown location is set from the list, so ids left out become unselected. Example:
        // ["L2"] over [L2, L3] selects L2 and clears L3.
        value?.forEach { it.isSelected = list.contains(it.id) }
        // The same list instance is assigned again only so that observers are notified of the
        // in-place change.
        locationsForSelection.value = value
    }

    /**
     * Returns ids in display order, or an empty list when nothing is selected yet.
     */
    fun getSelectedItemIds(): List<String> = selectedItems.value?.map { it.model.id } ?: emptyList()

    fun addItems(items: List<ReportSelectionResult>) {
        // Builds items the same way as appendItems but takes the title from
        // ReportSelectionResult.name.
        val resultsToAdd = items.map {
            DashedListItem(
                    BasicListItem(
                            id = it.id,
                            title = it.name),
                    R.drawable.ic_x
            ).apply {
                setDashed(true)
            }
        }
        val list = selectedItems.value
        if (list != null) {
            selectedItems.value = list + resultsToAdd
        } else {
            selectedItems.value = resultsToAdd
        }
    }

    fun removeItem(id: String) {
        val temp = selectedItems.value?.toMutableList()
        // An unknown id gives index -1, so nothing is removed, but the list is still assigned
        // again and observers are notified.
        val index = temp?.indexOfFirst { it.model.id == id }
        if (index != null && index >= 0)
            temp?.removeAt(index)
        selectedItems.value = temp
    }

    fun save() {
        // Both checks run before returning, so with no title and no items the state passes through
        // TitleMissing and ends at NoItemsAvailable.
        val isTitleValid = if (dashboardTitle.value.isNullOrBlank()) {
            state.value = DashboardEditState.ValidationError.TitleMissing
            false
        } else {
            true
        }
        val hasItems = if (selectedItems.value.isNullOrEmpty()) {
            state.value = DashboardEditState.ValidationError.NoItemsAvailable
            false
        } else {
            true
        }
        if (!isTitleValid || !hasItems) return

        // This path needs args.id to be set, because the cast below throws if it is null.
        if (args.copyToLocation) {
            val locations = locationsForSelection.value
            // Copying needs at least one selected location (none can be selected before they load).
            if (locations == null || locations.none { it.isSelected }) {
                state.value = DashboardEditState.ValidationError.NoLocationSelected
                return
            }
            val request = CopyDashboardToLocationParams(
                    id = args.id as String,
                    locationIds = locations.filter { it.isSelected }.map { it.id },
                    copyAs = if (copyAs == ReportCopyMode.CopyAsCompany) ObjectType.Company else ObjectType.Custom,
                    title = dashboardTitle.value as String,
                    description = dashboardDescription.value
            )

            // The copy call only signals completion, so toSingleDefault("") makes the Success id
            // an empty string for copy-to-location results.
            val saveDisposable = copyDashboardToLocationInteractor.copy(request)
                    .toSingleDefault("")
                    .compose(loggingTransformer)
                    .subscribe(
                            {
                                state.value = DashboardEditState.DashboardEditResult.Success(it, ActionType.CopyToLocation)
                            },
                            {
                                state.value = DashboardEditState.DashboardEditResult.Failed(SaveAction.Copy)
                            }
                    )

            disposables.add(saveDisposable)
        } else {
            val request = SaveDashboardParams(
                    id = if (!args.copyingAsMine && !args.copyAsCompany) args.id else null,
                    title = dashboardTitle.value as String,
                    description = dashboardDescription.value,
                    reports = selectedItems.value?.map { x -> x.model.id } ?: emptyList(),
                    type = objectType
            )

            val saveDisposable = saveDashboardInteractor.saveDashboard(request)
                    .compose(loggingTransformer)
                    .subscribe(
                            {
                                // The id is the String emitted by saveDashboard, unlike the empty
                                // id on the copy path.
                                state.value = DashboardEditState.DashboardEditResult.Success(it, ActionType.EditOrCopy)
                            },
                            {
                                state.value = DashboardEditState.DashboardEditResult.Failed(SaveAction.Save)
                            }
                    )

            disposables.add(saveDisposable)
        }
    }
    //endregion

    //region Lifecycle

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending loads and saves, so their callbacks stop writing LiveData once
        // the model is cleared.
        disposables.clear()
    }

    //endregion

    //region Nested Types

    sealed class DashboardEditState {
        /**
         * Set by either init load on a Left result or a stream error.
         */
        object GenericError : DashboardEditState()

        /**
         * Set by save before any interactor call, so no request is sent while one applies.
         */
        sealed class ValidationError : DashboardEditState() {
            object TitleMissing : ValidationError()
            object NoItemsAvailable : ValidationError()
            object NoLocationSelected : ValidationError()
        }

        sealed class DashboardEditResult : DashboardEditState() {
            /**
             * action tells whether the copy path or the save path failed.
             */
            data class Failed(val action: SaveAction) : DashboardEditResult()
            /**
             * id is empty for copy-to-location results, and type tells which save path succeeded.
             */
            data class Success(val id: String, val type: ActionType) : DashboardEditResult()
        }
    }
    //endregion
}
