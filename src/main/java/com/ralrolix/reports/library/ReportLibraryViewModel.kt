package com.ralrolix.reports.library

import app.functional.None
import app.reporting.ReportListParams
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.qualifier.named
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReportLibraryViewModel : ReportListViewModel(), KoinComponent {

    private val locationId: Preference<String> by inject<Preference<String>>(named("LocationId"))

    init {
        // The location is read once here, so a later change to the preference does not re-scope
        // this list.
        val disposable = filterObservable(interactor.observe(ReportListParams(locationId.get(), None)))
                .subscribe({
                    mutableState.setValue(ReportListViewState.Success(it))
                },
                        {
                            // After an error the Rx stream ends, so later refreshes will not reach
                            // this subscription.
                            mutableState.setValue(ReportListViewState.Error)
                            Timber.e(it)
                            titleLiveData.setValue(it.localizedMessage)
                        })

        disposables += disposable
    }

    fun refresh() {
        // Refreshed results arrive through the store subscription in init, not as a return value.
        interactor.requestRefresh()
    }

}
