/*
 * Backs a screen that either edits a report's title and description or copies the report as a
 * personal report, as a company report or to other locations; args.modifyType picks the mode. On
 * construction it subscribes to the injected definition state machine's stream. That stream fills
 * the name and description fields and a SaveReportParams template. For location copies,
 * construction also loads the company and personal location lists. The view writes reportName,
 * reportDescription and its selections back into these fields, then calls save(). save() validates
 * the input and hands it to the copy, create or update interactor that matches the mode. Every
 * outcome goes out through the one screenState LiveData, and every subscription is held in one
 * CompositeDisposable that onCleared clears.
 */
package com.ralrolix.reports.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.getOrElse
import timber.log.Timber
import app.filters.DefinitionStateMachine
import app.dashboard.model.ReportCopyMode
import app.reporting.CopyReportToLocation
import app.reporting.CopyReportToLocationParams
import app.reporting.ReportCreator
import app.reporting.CompanyAndMineReports
import app.reporting.LocationItem
import app.reporting.FilteredReportStore
import app.reporting.SaveReportParams
import app.reporting.ReportUpdater
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.reports.selection.ActionType
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.createSelectableItem
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ReportEditViewModel(private val args: ModifyReportArgs) : ViewModel(), KoinComponent {
    /**
     * One LiveData carries three kinds of result: a load failure, a validation error that stops
     * save() before any request, and the outcome of a request.
     */
    sealed class ScreenState {
        data class LoadFailed(val message: String) : ScreenState()
        sealed class ValidationError : ScreenState() {
            object MissingName : ValidationError()
            object NoLocationSelected : ValidationError()
        }

        sealed class SaveOutcome : ScreenState() {
            data class Success(val id: String, val type: ActionType) : SaveOutcome()
            data class Failed(val msg: String) : SaveOutcome()
        }
    }

    /**
     * Collects the state-stream, location-load and save subscriptions so onCleared can dispose
     * them together.
     */
    private val disposables = CompositeDisposable()
    private val stateMachine: DefinitionStateMachine by inject()
    private val reportsInteractor: FilteredReportStore by inject()
    private val createReportInteractor: ReportCreator by inject()
    private val locationInteractor: CompanyAndMineReports by inject()
    private val copyReportToLocationInteractor: CopyReportToLocation by inject()
    private val updateReportInteractor: ReportUpdater by inject()
    private val canMakeCompanyResource: Preference<Boolean> by inject(named("CompanyResource"))
    private val locationId: Preference<String> by inject(named("LocationId"))
    /**
     * Only set for location copies, from the CompanyResource preference read at construction.
     */
    val canMakeCompany by lazy { MutableLiveData<Boolean>() }

    val locationsForSelection = MutableLiveData<List<LocationItem>>()
    /**
     * Starts with the company entry selected, which matches the default of copyAs below;
     * selectCopyAs moves the selection.
     */
    private val locationItems = MutableLiveData<List<BasicListItem>>().apply {
        value = listOf(
            BasicListItem(
                id = ReportCopyMode.CopyAsCompany.name,
                title = "Company Report",
                isSelected = true
            ),
            ReportCopyMode.CopyAsMy.name.createSelectableItem("My Report")
        )
    }

    /**
     * The first list holds the company locations and the second holds the personal ones, both
     * without the current location. Both stay empty until the location load succeeds.
     */
    private var locationSplit: Pair<List<LocationItem>, List<LocationItem>> =
        emptyList<LocationItem>() to emptyList<LocationItem>()
    /**
     * Read by save() only for location copies, where it becomes the ObjectType of the copied
     * reports.
     */
    private var copyAs = ReportCopyMode.CopyAsCompany
    val copyFlag = MutableLiveData<Boolean>()
    val companyFlag = MutableLiveData<Boolean>()
    private var objectType = ObjectType.None
    /**
     * Rebuilt on each state emission, so save() starts from the latest loaded report. save() then
     * overrides title and description with the values currently in the fields.
     */
    private var saveRequest = SaveReportParams()

    val reportName = MutableLiveData<String>()
    val reportDescription = MutableLiveData<String>()
    val screenState = MutableLiveData<ScreenState>()

    init {
        // Read once here, so a later change to the preference has no effect on this ViewModel.
        val makeCompany = canMakeCompanyResource.get()
        disposables += stateMachine
            .stateStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    var name = state.title.getOrElse { "" }
                    // Sets the starting name and the type the report will be saved as. For
                    // example, a CopyAsMy copy of "Sales" is named "(Copy) Sales" and saved as
                    // Custom, while a CopyAsCompany copy keeps its name and becomes Company.
                    when (args.modifyType) {
                        ReportCopyMode.CopyAsMy -> {
                            name = "(Copy) $name"
                            copyFlag.value = true
                            objectType = ObjectType.Custom
                        }
                        ReportCopyMode.CopyAsCompany -> {
                            companyFlag.value = true
                            objectType = ObjectType.Company
                        }
                        ReportCopyMode.CopyAsLocation -> {
                            // A location copy stays a company report only when the source is a
                            // Company report. Every other type becomes Custom.
                            objectType = when (state.type) {
                                ObjectType.Company -> ObjectType.Company
                                else -> ObjectType.Custom
                            }
                        }
                        // A title edit keeps the report's own type (Company made every edited report a company one)
                        ReportCopyMode.TitleAndDescription -> objectType = state.type
                        else -> objectType = ObjectType.Custom
                    }
                    // The name is written after the mode adjusts it, so the title in saveRequest
                    // below also carries the "(Copy) " prefix.
                    reportName.value = name
                    reportDescription.value = state.description.getOrElse { "" }
                    // A report with a null id is stored with an empty id, and a missing definition
                    // is replaced by a default ReportDefinition.
                    saveRequest = SaveReportParams(
                        id = state.id ?: "",
                        title = reportName.value ?: "",
                        description = reportDescription.value,
                        definition = state.definition.getOrElse { ReportDefinition() },
                        type = objectType,
                        isMine = state.isMine,
                        favorited = state.favorited,
                        featureKey = state.featureKey,
                        createdDate = state.createdDate,
                        companyUserID = state.companyUserId.orNull(),
                        companyID = state.companyId.orNull(),
                        companyUser = state.companyUser.orNull(),
                        isAdvanced = state.isAdvanced
                    )
                },
                {
                    // Any stream error is logged and shown as a load failure. The fields keep
                    // whatever the last successful emission set.
                    Timber.e(it)
                    screenState.value = ScreenState.LoadFailed(message = "Failed to load report")
                }
            )

        // Only location copies need the location lists. Other modes never set canMakeCompany or
        // locationsForSelection.
        if (args.modifyType == ReportCopyMode.CopyAsLocation) {
            canMakeCompany.value = makeCompany
            // A user who may not create company reports starts in personal mode, so save() will
            // copy as Custom.
            if (!makeCompany) copyAs = ReportCopyMode.CopyAsMy

            disposables += locationInteractor.load(makeCompany)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoaded.value = true }
                .subscribe({ res ->
                    when (res) {
                        is Either.Right -> {
                            // res.value splits into the company list and the personal list, in
                            // that order.
                            val (co, my) = res.value
                            // Leave out the current location
                            locationSplit =
                                    co.filter { l -> l.id != locationId.get() } to my.filter { l -> l.id != locationId.get() }
                            // Shows the company locations when the user may create company
                            // reports, and the personal ones otherwise.
                            locationsForSelection.value = if (makeCompany) locationSplit.first else
                                locationSplit.second
                        }
                        is Either.Left -> Timber.d(res.value.toString())
                    }
                }, { Timber.e(it) })
        }
    }

    /**
     * The name check runs first in every mode, so a blank or whitespace-only name never reaches an
     * interactor.
     */
    fun save() {
        val name = reportName.value
        if (name.isNullOrBlank()) {
            screenState.value = ScreenState.ValidationError.MissingName
            return
        }
        when (args.modifyType) {
            ReportCopyMode.CopyAsLocation -> {
                // The selection is taken from the items shown on screen, which
                // setSelectedLocations marks.
                val locationList = locationsForSelection.value
                // This blocks copying when the location list has not loaded or nothing in it is
                // selected.
                if (locationList == null || locationList.none { it.isSelected }) {
                    screenState.value = ScreenState.ValidationError.NoLocationSelected
                    return
                }
                // Copies from args.id, not from the loaded state, and sends only the ids of the
                // selected locations.
                disposables += copyReportToLocationInteractor.copy(
                    CopyReportToLocationParams(
                        id = args.id,
                        locationIds = locationList.filter { it.isSelected }
                            .map { it.id },
                        copyAs = when (copyAs) {
                            // CopyAsCompany gives Company copies. Any other copyAs value, which is
                            // in practice CopyAsMy, gives Custom copies.
                            ReportCopyMode.CopyAsCompany -> ObjectType.Company
                            else -> ObjectType.Custom
                        },
                        title = reportName.value as String,
                        description = reportDescription.value
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A location copy can create several reports, so success carries an empty
                        // id.
                        screenState.value = ScreenState.SaveOutcome.Success(
                            id = "",
                            type = ActionType.CopyToLocation
                        )
                        reportsInteractor.requestRefresh()
                    }, {
                        screenState.value = ScreenState.SaveOutcome.Failed("Failed to copy report")
                    })
            }
            // The create branches differ only in the type that init stored in saveRequest: Custom
            // for CopyAsMy and Company for CopyAsCompany.
            ReportCopyMode.CopyAsMy -> {
                val params = saveRequest.copy(
                    title = reportName.value.orEmpty(),
                    description = reportDescription.value.orEmpty()
                )
                disposables += createReportInteractor.createReport(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The list refresh is requested before the outcome is posted, so the
                        // screen reacting to Success finds a refresh already under way.
                        reportsInteractor.requestRefresh()
                        screenState.value = ScreenState.SaveOutcome.Success(
                            id = it,
                            type = ActionType.EditOrCopy
                        )
                    }, {
                        screenState.value = ScreenState.SaveOutcome.Failed("Failed to copy report")
                    })
            }
            ReportCopyMode.CopyAsCompany -> {
                val params = saveRequest.copy(
                    title = reportName.value.orEmpty(),
                    description = reportDescription.value.orEmpty()
                )
                disposables += createReportInteractor.createReport(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        reportsInteractor.requestRefresh()
                        screenState.value = ScreenState.SaveOutcome.Success(
                            id = it,
                            type = ActionType.EditOrCopy
                        )
                    }, {
                        screenState.value = ScreenState.SaveOutcome.Failed("Failed to copy report")
                    })
            }
            ReportCopyMode.TitleAndDescription -> {
                // Editing Report
                val params = saveRequest.copy(
                    title = reportName.value.orEmpty(),
                    description = reportDescription.value.orEmpty()
                )

                disposables +=
                    updateReportInteractor.update(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res ->
                            when (res) {
                                is Either.Right -> {
                                    // Sends the saved title and description to the state machine
                                    // as an UpdateDetails action. Other holders of the definition
                                    // then see the change without reloading.
                                    stateMachine.actionSubject.onNext(
                                        DefinitionStateMachine.DefinitionAction.UpdateDetails(
                                            reportName.value.orEmpty(),
                                            reportDescription.value.orEmpty()
                                        )
                                    )
                                    reportsInteractor.requestRefresh()
                                    screenState.value = ScreenState.SaveOutcome.Success(
                                        id = res.value.id,
                                        type = ActionType.TitleAndDescriprion
                                    )
                                }
                                is Either.Left -> {
                                    // A Left result and a thrown error both end in the same
                                    // failure message.
                                    screenState.value =
                                        ScreenState.SaveOutcome.Failed(msg = "Failed to save report")
                                }
                            }
                        }, {
                            screenState.value = ScreenState.SaveOutcome.Failed("Failed to save report")
                        })
            }
        }
    }

    /**
     * Exposes the selection list read-only, so only selectCopyAs changes it.
     */
    fun getLocationItems(): LiveData<List<BasicListItem>> = locationItems
    /**
     * The key must name a ReportCopyMode constant. valueOf throws on any other string, and any
     * mode other than CopyAsCompany or CopyAsMy throws below.
     */
    fun selectCopyAs(key: String) {
        copyAs = ReportCopyMode.valueOf(key)
        locationsForSelection.value = when (copyAs) {
            // Switching modes clears every location selection. The items are copies, so later
            // in-place marking does not change locationSplit.
            ReportCopyMode.CopyAsCompany -> locationSplit.first.map { it.copy(isSelected = false) }
            ReportCopyMode.CopyAsMy -> locationSplit.second.map { it.copy(isSelected = false) }
            else -> throw UnsupportedOperationException("Invalid Copy As to Location value")
        }
        // Exactly the entry whose id equals the key stays selected. With key "CopyAsMy", the
        // company entry becomes unselected and "My Report" becomes selected.
        locationItems.value = locationItems.value?.map {
            it.copy(isSelected = it.id == key)
        }
    }

    /**
     * Marks items whose id appears in the list and unmarks all others. Ids that match no item are
     * ignored, and nothing happens before the locations load.
     */
    fun setSelectedLocations(list: List<String>) {
        val locationList = locationsForSelection.value
        locationList?.forEach { location ->
            location.isSelected = list.contains(location.id)
        }
        // The items were changed in place, so the same list is set again to notify observers.
        locationsForSelection.value = locationList
    }

    /**
     * Becomes true when the location load ends, whether it succeeded or failed.
     */
    val isLoaded by lazy { MutableLiveData<Boolean>() }

    override fun onCleared() {
        // Disposes pending loads and saves so their callbacks no longer write to this ViewModel's
        // LiveData.
        disposables.clear()
        super.onCleared()
    }

}
