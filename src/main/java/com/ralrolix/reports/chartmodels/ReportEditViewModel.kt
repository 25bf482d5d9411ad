/*
 * Loads a report's editable details when the view model is created and exposes them, with a role
 * flag and a permission flag, as LiveData for an edit screen. The load runs on an IO thread and
 * takes the state machine's state stream as input. Results arrive on the main thread, where the
 * picker lists are rebuilt. The select and refresh methods do not touch LiveData; they push
 * actions into that same state machine's subject. The one subscription is held in a
 * CompositeDisposable that onCleared disposes.
 */
package com.ralrolix.reports.chartmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.filters.DefinitionStateMachine
import app.reporting.ReportDetailsBuilder
import app.reporting.LoadReportForEditingParams
import app.reporting.ReportForEditing
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportTimeSpan
import com.ralrolix.odin.models.Role
import com.ralrolix.reports.actions.ReportAction
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class ReportEditViewModel(args: EditReportArgs) : ViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()

    /**
     * Shared state machine: its stateStream feeds the load in init, and its actionSubject receives
     * every selection action sent below.
     */
    private val stateMachine by inject<DefinitionStateMachine>()
    private val loadReportForEditingInteractor by inject<ReportDetailsBuilder>()
    /**
     * Named qualifiers tell apart preferences of the same type; each get() reads the stored value
     * at the moment it is called.
     */
    private val accountId by inject<Preference<String>>(named("AccountId"))
    private val role by inject<Preference<String>>(named("Role"))
    private val locationId by inject<Preference<String>>(named("LocationId"))
    private val referenceDateOffset by inject<Preference<HashSet<Int>>>(named("ValueInt"))
    private val canMakeCompanyResource by inject<Preference<Boolean>>(named("CompanyResource"))

    /**
     * Plain field, false until a load succeeds, then copied from canEditChartOptions; nothing
     * observes its changes.
     */
    var hasCompanyResource: Boolean = false

    private val _canMakeCompanyResourceState = MutableLiveData<Boolean>()
    val canMakeCompanyResourceState: LiveData<Boolean>
        get() = _canMakeCompanyResourceState

    private val _companyAdmin = MutableLiveData<Boolean>()
    val companyAdmin: LiveData<Boolean>
        get() = _companyAdmin

    private val _reportDetails = MutableLiveData<ReportForEditing>()
    val reportDetails: LiveData<ReportForEditing>
        get() = _reportDetails

    /**
     * Recomputed from each reportDetails value, so it emits nothing before the first successful
     * load.
     */
    val hasGroup: LiveData<Boolean> = Transformations.map(reportDetails) { item -> item.hasGroup }

    /**
     * These lists are replaced whole on each load and stay empty until then; they are not
     * LiveData, so read them after reportDetails emits.
     */
    var referenceDateOptions: List<BasicListItem> = emptyList()
    var valueOptions: List<BasicListItem> = emptyList()
    var companyResources: List<BasicListItem> = emptyList()

    val state = MutableLiveData<OneTimeValue<ReportAction>>()

    init {
        // accountId and locationId are read once here, so later preference changes do not reach
        // this subscription.
        val loadDetails = loadReportForEditingInteractor.loadReportDetails(LoadReportForEditingParams(accountId.get(), locationId.get(), stateMachine.stateStream()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _reportDetails.value = it
                // Role.valueOf throws if the stored role text is not exactly the name of a Role
                // constant.
                _companyAdmin.value = Role.valueOf(role.get()) == Role.CompanyAdmin
                // Example: an owned report gives true whatever the preference holds; a Company
                // report owned by someone else gives true only when the preference is true; any
                // other type owned by someone else gives false.
                _canMakeCompanyResourceState.value = if (it.isMine) {
                    true
                } else {
                    canMakeCompanyResource.get() && it.reportType == ObjectType.Company
                }
                hasCompanyResource = it.canEditChartOptions

                // The stored Int set is turned into a list for the call; an option is marked
                // selected when its first element equals selectedDateRange.
                referenceDateOptions = ReportTimeSpan.customValuesWithOffset(referenceDateOffset.get().toMutableList()).map { item ->
                    BasicListItem(item.first, item.second, item.first == it.selectedDateRange)
                }
                valueOptions = it.referenceDateListItems.map { item ->
                    BasicListItem(item.first, item.second, item.first == it.selectedReferenceDate)
                }

                // Locations keep their own isSelected flag and are keyed by companyID.
                companyResources = it.locations.map { item ->
                    BasicListItem(item.companyID, item.name, item.isSelected)
                }
            }, {
                Timber.d(it)
                state.value = OneTimeValue(ReportAction.Loading)
            })

        disposables.add(loadDetails)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The range id and the nullable dates are sent as given.
     */
    fun selectDateRange(dataRangeId: String, startDate: String?, endDate: String?) {
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateTimeSpan(dataRangeId, startDate, endDate))
    }

    fun selectItems(selectedIds: List<String>) {
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateLocations(selectedIds))
    }

    fun selectReferenceData(referenceData: String) {
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateDateField(referenceData))
    }

    /**
     * Sends ResetColumns to the state machine and does not start a new load from here.
     */
    fun refresh() {
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.ResetColumns)
    }
}
