/*
 * Loads a report's version history once, as soon as the view model is built, and exposes it
 * through LiveData. A successful fetch fills reportVersions. A failure is logged and signalled on
 * loadState as a one-shot ReportAction.Loading, which the screen treats as a load error. The
 * subscription is held in disposables and ends in onCleared.
 */
package com.ralrolix.reports.versions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reporting.StatusHistoryRepository
import app.functional.Either
import app.data.mapper.ReportVersionItemViewModel
import com.ralrolix.reports.actions.ReportAction
import com.ralrolix.reports.chartmodels.EditReportArgs
import com.ralrolix.reports.selection.OneTimeValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

class ReportVersionViewModel(args: EditReportArgs) : ViewModel(), KoinComponent {
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val loadReportVersionsInteractor: StatusHistoryRepository by inject()

    val reportVersions: MutableLiveData<List<ReportVersionItemViewModel>> = MutableLiveData()

    val loadState: MutableLiveData<OneTimeValue<ReportAction>> = MutableLiveData()

    init {
        // Results are moved to the main thread because LiveData.value may only be set there.
        disposables += (loadReportVersionsInteractor.fetchStatusHistory(args.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    when (t) {
                        is Either.Right -> reportVersions.value = t.value
                        is Either.Left -> {
                            Timber.d(t.value.toString())
                            // Here Loading marks a failed fetch, not progress.
                            loadState.value = OneTimeValue(ReportAction.Loading)
                        }
                    }
                })
    }

    override fun onCleared() {
        // Stops the fetch so that no result lands after the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
