package com.ralrolix.reports.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.Some
import app.functional.getOrElse
import app.filters.DefinitionStateMachine
import app.filters.DefinitionStateMachine.DefinitionAction
import com.ralrolix.domain.interactors.DeleteReportInteractor
import app.reporting.DeleteReportParams
import com.ralrolix.domain.interactors.FavoriteReportInteractor
import app.reporting.FavoriteReportParams
import com.ralrolix.domain.interactors.ReportsInteractor
import com.ralrolix.domain.interactors.ResetToDefaultInteractor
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
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import timber.log.Timber

/**
 * All display flags come from the injected DefinitionStateMachine stream; its subscription lives
 * until onCleared disposes it.
 */
class ReportDetailViewModel(private val args: ReportActionsArgs) : ViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()
    private val stateMachine: DefinitionStateMachine by inject()
    private val reportsInteractor: ReportsInteractor by inject()
    private val favoriteReportInteractor: FavoriteReportInteractor by inject()
    private val resetToDefaultInteractor: ResetToDefaultInteractor by inject()
    private val deleteReportInteractor: DeleteReportInteractor by inject()
    private val canMakeCompanyResource: Preference<Boolean> by inject("CompanyResource")

    private var report: ReportDefinition? = null
    private var reportName = ""
    private var favorite = false

    val shared = MutableLiveData<Boolean>()
    val shareLabel = MutableLiveData<String>()
    val favoriteLabel = MutableLiveData<String>()
    val editable = MutableLiveData<Boolean>()
    val deletable = MutableLiveData<Boolean>()
    val resettable = MutableLiveData<Boolean>()
    val canSave = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val successEvent = MutableLiveData<OneTimeValue<ReportAction>>()
    val errorEvent = MutableLiveData<OneTimeValue<ReportAction>>()

    init {
        // Read once at construction, so a later change to this preference does not update the
        // flags derived below.
        val canMake : Boolean = canMakeCompanyResource.get()

        val stateObs = stateMachine.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        stateObs.subscribe({
            // A missing definition becomes an empty ReportDefinition rather than null.
            report = it.definition.getOrElse { ReportDefinition() }
            (it.versionId as? Some<String>)?.let {
                // Keeps its previous value when versionId is absent; resetToDefault sends a
                // request only when this is non-empty.
                reportName = it.value
            }
            (it.shareType as? Some<ShareStatus>)?.let { share ->
                shared.value = it.isMine
                shareLabel.value = if (share.value == ShareStatus.SharedByMe) "Share Settings" else "Share Report"
            }
            favoriteLabel.value = if (it.isFavorited) "Unfavorite" else "Favorite"

            favorite = it.isFavorited
            // For a Company report with canMake true: not editable, deletable, resettable, and
            // saveable when a non-empty versionId is present.
            editable.value = canMake && it.type != ObjectType.Company
            deletable.value = it.type != ObjectType.RalroLix
            resettable.value = it.isMine || (canMake && it.type == ObjectType.Company)

            (it.versionId as? Some<String>)?.let { version ->
                canSave.value = (version.value.length > 0 && resolveEditable(it.type, it.isMine, canMake)) || it.reportStateEdited
            }
        }, {
            Timber.d(it)
            loading.value = true
            errorEvent.value = OneTimeValue(ReportAction.Loading)
        }).addTo(disposables)
    }

    // Whether the current user may save changes to a report of the given type.
    private fun resolveEditable(
        type: ObjectType,
        isMine: Boolean,
        canMake: Boolean
    ): Boolean {

        // As an expression this when must cover every ObjectType, so a new type fails compilation
        // until it is handled here.
        return when (type) {
            ObjectType.None -> false
            ObjectType.RalroLix -> true
            ObjectType.Custom -> isMine
            ObjectType.Company -> canMake
            ObjectType.Temporary -> false
        }
    }

    fun resetToDefault() {
        loading.value = false
        // With no version name received yet, no request is made and neither a success nor an error
        // event fires.
        if (reportName.length > 0) {
            resetToDefaultInteractor.deleteReport(DeleteReportParams(args.id, reportName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is Either.Right -> {
                            // Pushes the returned id to open report screens before asking the
                            // report list to refresh.
                            ReportDataBus.instance.refreshData.onNext(it.value.id)
                            reportsInteractor.requestRefresh()

                            loading.value = true
                            successEvent.value = OneTimeValue(ReportAction.Reset)
                        }
                        is Either.Left -> {
                            Timber.e(it.value.toString())
                            loading.value = true
                            errorEvent.value = OneTimeValue(ReportAction.Reset)
                        }
                    }
                }, {
                    Timber.d(it)
                    loading.value = true
                    errorEvent.value = OneTimeValue(ReportAction.Reset)
                }).addTo(disposables)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests, so their results never reach the LiveData fields.
        disposables.dispose()
    }

    fun deleteReport() {
        loading.value = false
        deleteReportInteractor.deleteReport(DeleteReportBody(args.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = true
                successEvent.value = OneTimeValue(ReportAction.Delete)

                reportsInteractor.requestRefresh()
            }, {
                Timber.d(it)
                loading.value = true
                errorEvent.value = OneTimeValue(ReportAction.Delete)
            }).addTo(disposables)
    }

    fun toggleFavorite() {
        loading.value = false
        // Sends the opposite of the last favorited state seen on the stream; favorite itself
        // changes only when the stream emits again.
        favoriteReportInteractor.fetch(FavoriteReportParams(args.id, ReportActions(listOf(Resource(args.id, !favorite)))))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is Either.Right -> {
                        ReportDataBus.instance.refreshData.onNext(it.value.id)
                        reportsInteractor.requestRefresh()

                        loading.value = true
                        successEvent.value = OneTimeValue(ReportAction.Favorite)
                    }
                    is Either.Left -> {
                        Timber.e(it.value.toString())
                        loading.value = true
                        errorEvent.value = OneTimeValue(ReportAction.Favorite)
                    }
                }
            }, {
                Timber.d(it)
                loading.value = true
                errorEvent.value = OneTimeValue(ReportAction.Favorite)
            }).addTo(disposables)
    }

    fun reload() {
        // The reloaded definition arrives through the state subscription set up in init.
        stateMachine.actionSubject.onNext(DefinitionAction.RefreshData(args.id))
    }
}
