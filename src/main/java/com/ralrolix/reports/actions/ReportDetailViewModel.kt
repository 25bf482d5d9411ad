/*
 * Backs a report-actions screen. It copies the report state stream into LiveData flags and labels,
 * and it runs the reset, delete, favorite and reload requests. The init block subscribes to the
 * state machine and keeps reportName and favorite current. resetToDefault and toggleFavorite read
 * those fields later, so they act on the latest emitted state. Each request sets loading to true,
 * then clears it and posts a ReportAction through successEvent or errorEvent. All subscriptions
 * share one CompositeDisposable, which is disposed in onCleared.
 */
package com.ralrolix.reports.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.Some
import app.functional.getOrElse
import app.filters.DefinitionStateMachine
import app.filters.DefinitionStateMachine.DefinitionAction
import app.reporting.DeleteReportUseCase2
import app.reporting.DeleteReportParams
import app.reporting.ReportFavoriteFetcher
import app.reporting.FavoriteReportParams
import app.reporting.FilteredReportStore
import app.reporting.DeleteReportUseCase
import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.Resource
import com.ralrolix.models.report.DeleteReportBody
import com.ralrolix.models.report.ReportActions
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.reports.enummap.layout.ReportDataBus
import com.ralrolix.reports.selection.OneTimeValue
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class ReportDetailViewModel(private val args: ReportActionsArgs) : ViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()
    private val stateMachine: DefinitionStateMachine by inject()
    private val reportsInteractor: FilteredReportStore by inject()
    private val favoriteReportInteractor: ReportFavoriteFetcher by inject()
    private val resetToDefaultInteractor: DeleteReportUseCase by inject()
    private val deleteReportInteractor: DeleteReportUseCase2 by inject()
    private val canMakeCompanyResource: Preference<Boolean> by inject(named("CompanyResource"))

    private var report: ReportDefinition? = null
    /**
     * Stays empty until a state with a versionId arrives; while it is empty, resetToDefault fails
     * without sending a request.
     */
    private var reportName = ""
    /**
     * Holds the last favorited flag from the state stream; toggleFavorite sends its negation.
     */
    private var favorite = false

    val shared = MutableLiveData<Boolean>()
    val shareLabel = MutableLiveData<String>()
    val favoriteLabel = MutableLiveData<String>()
    val editable = MutableLiveData<Boolean>()
    val deletable = MutableLiveData<Boolean>()
    val resettable = MutableLiveData<Boolean>()
    val canSave = MutableLiveData<Boolean>()
    // True while a request runs, false once it ends (the values set below were inverted).
    val loading = MutableLiveData<Boolean>()
    val successEvent = MutableLiveData<OneTimeValue<ReportAction>>()
    val errorEvent = MutableLiveData<OneTimeValue<ReportAction>>()

    init {
        // Read once at construction, so later changes to the preference do not reach the flags
        // computed below.
        val canMake : Boolean = canMakeCompanyResource.get()

        // Work runs on the io scheduler, but results are delivered on the main thread because
        // LiveData.value may only be set there.
        val stateObs = stateMachine.stateStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        stateObs.subscribe({
            report = it.definition.getOrElse { ReportDefinition() }
            (it.versionId as? Some<String>)?.let {
                reportName = it.value
            }
            (it.shareType as? Some<ShareStatus>)?.let { share ->
                shared.value = it.isMine
                shareLabel.value = if (share.value == ShareStatus.SharedByMe) "Share Settings" else "Share Report"
            }
            favoriteLabel.value = if (it.favorited) "Unfavorite" else "Favorite"

            favorite = it.favorited
            // For example, with canMake false and type Company, editable is false and resettable
            // reduces to isMine; a RalroLix report is never deletable.
            editable.value = canMake && it.type != ObjectType.Company
            deletable.value = it.type != ObjectType.RalroLix
            // Below, canSave changes only when versionId is present: version "v1", type Custom and
            // isMine true give true, and an edited report state gives true whatever the type.
            resettable.value = it.isMine || (canMake && it.type == ObjectType.Company)

            (it.versionId as? Some<String>)?.let { version ->
                canSave.value = (version.value.length > 0 && resolveEditable(it.type, it.isMine, canMake)) || it.reportStateEdited
            }
        }, {
            // A stream error ends this subscription, so no further states are copied; it is
            // reported as a Loading error.
            Timber.d(it)
            loading.value = false
            errorEvent.value = OneTimeValue(ReportAction.Loading)
        }).addTo(disposables)
    }

    // Whether the current user may save changes to a report of the given type.
    private fun resolveEditable(
        type: ObjectType,
        isMine: Boolean,
        canMake: Boolean
    ): Boolean {

        // The when must cover every ObjectType, so a new type forces a choice here; RalroLix is
        // always savable, Custom depends on ownership and Company on the preference.
        return when (type) {
            ObjectType.None -> false
            ObjectType.RalroLix -> true
            ObjectType.Custom -> isMine
            ObjectType.Company -> canMake
            ObjectType.Temporary -> false
        }
    }

    fun resetToDefault() {
        loading.value = true
        // With no version name (the user has no version of the report), no request is made and the
        // reset ends as an error.
        if (reportName.length > 0) {
            // Sends the report id together with the current version name.
            resetToDefaultInteractor.deleteReport(DeleteReportParams(args.id, reportName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is Either.Right -> {
                            // On success, the returned id is published on the data bus and the
                            // list store is asked to refresh before loading is cleared and Reset
                            // is posted.
                            ReportDataBus.refreshData.onNext(it.value.id)
                            reportsInteractor.requestRefresh()

                            loading.value = false
                            successEvent.value = OneTimeValue(ReportAction.Reset)
                        }
                        is Either.Left -> {
                            Timber.e(it.value.toString())
                            loading.value = false
                            errorEvent.value = OneTimeValue(ReportAction.Reset)
                        }
                    }
                }, {
                    // Stream failures and Left results end the same way, with loading cleared and
                    // a Reset error posted.
                    Timber.d(it)
                    loading.value = false
                    errorEvent.value = OneTimeValue(ReportAction.Reset)
                }).addTo(disposables)
        } else {
            loading.value = false
            errorEvent.value = OneTimeValue(ReportAction.Reset)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests and the state subscription, so no callback sets LiveData after
        // the ViewModel is cleared.
        disposables.dispose()
    }

    fun deleteReport() {
        loading.value = true
        // Any emitted value counts as success; the list refresh is requested after successEvent is
        // posted, and no data bus update is sent.
        deleteReportInteractor.deleteReport(DeleteReportBody(args.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                successEvent.value = OneTimeValue(ReportAction.Delete)

                reportsInteractor.requestRefresh()
            }, {
                Timber.d(it)
                loading.value = false
                errorEvent.value = OneTimeValue(ReportAction.Delete)
            }).addTo(disposables)
    }

    fun toggleFavorite() {
        loading.value = true
        // Sends the opposite of the cached flag: if the last state had favorited true, the request
        // carries Resource(args.id, false). The flag itself changes only when a new state arrives.
        favoriteReportInteractor.fetch(FavoriteReportParams(args.id, ReportActions(listOf(Resource(args.id, !favorite)))))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is Either.Right -> {
                        ReportDataBus.refreshData.onNext(it.value.id)
                        reportsInteractor.requestRefresh()

                        loading.value = false
                        successEvent.value = OneTimeValue(ReportAction.Favorite)
                    }
                    is Either.Left -> {
                        Timber.e(it.value.toString())
                        loading.value = false
                        errorEvent.value = OneTimeValue(ReportAction.Favorite)
                    }
                }
            }, {
                Timber.d(it)
                loading.value = false
                errorEvent.value = OneTimeValue(ReportAction.Favorite)
            }).addTo(disposables)
    }

    fun reload() {
        // The refetched state reaches the flags through the init subscription, while Refresh is
        // posted at once without waiting for it.
        stateMachine.actionSubject.onNext(DefinitionAction.RefreshData(args.id))
        // Refresh was never emitted, so the screen never closed through successEvent.
        successEvent.value = OneTimeValue(ReportAction.Refresh)
    }
}
