/*
 * Subscribes once, at construction, to the interactor's report stream for the stored location
 * after passing it through filterObservable. Each result is pushed to mutableState as Success. An
 * error sets the Error state and posts its message on titleLiveData. retryWhen then holds the
 * chain until refresh() emits on refreshRequests, and then resubscribes.
 */
package com.ralrolix.reports.library

import app.functional.None
import app.reporting.ReportListParams
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import org.koin.core.qualifier.named
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReportLibraryViewModel : ReportListViewModel(), KoinComponent {

    /**
     * get() is read only in init, so later changes to this preference do not alter the running
     * subscription.
     */
    private val locationId: Preference<String> by inject<Preference<String>>(named("LocationId"))

    /**
     * A PublishSubject does not replay, so only refreshes sent while a retry is pending restart
     * the stream.
     */
    private val refreshRequests = PublishSubject.create<Unit>()

    init {
        val disposable = filterObservable(interactor.observe(ReportListParams(locationId.get(), None)))
                .doOnError {
                    // After an error the stream waits for the next refresh and then subscribes
                    // again.
                    mutableState.setValue(ReportListViewState.Error)
                    Timber.e(it)
                    titleLiveData.setValue(it.localizedMessage)
                }
                .retryWhen { errors -> errors.switchMap { refreshRequests } }
                .subscribe({
                    mutableState.setValue(ReportListViewState.Success(it))
                },
                        {
                            Timber.e(it)
                        })

        disposables += disposable
    }

    fun refresh() {
        // The subject emits before requestRefresh, so a stream waiting after an error is
        // resubscribed before the interactor is asked to refresh.
        refreshRequests.onNext(Unit)
        interactor.requestRefresh()
    }

}
