package com.ralrolix.reports.library

import app.functional.None
import app.reporting.ReportListParams
import app.reporting.observeStore
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.rxkotlin.plusAssign
import l.a.a_2
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class ReportLibraryViewModel : ReportListViewModel(), KoinComponent {

    private val locationId: Preference<String> by inject<Preference<String>>("LocationId")

    init {
        // The location is read once here, so a later change to the preference does not re-scope
        // this list.
        val disposable = filterObservable(interactor.observeStore(ReportListParams(locationId.get(), None)))
                .subscribe({
                    mutableState.m(ReportListViewState.Success(it))
                },
                        {
                            // After an error the Rx stream ends, so later refreshes will not reach
                            // this subscription.
                            mutableState.m(ReportListViewState.Error)
                            a_2.d(it)
                            titleLiveData.m(it.localizedMessage)
                        })

        disposables += disposable
    }

    fun refresh() {
        // Refreshed results arrive through the store subscription in init, not as a return value.
        interactor.requestRefresh()
    }

}
