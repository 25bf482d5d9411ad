/*
 * Builds the dashboard's list state from a text filter, a type filter and the repository's item
 * stream for one location, exposed as LiveData. Failed repository results post Error and are
 * dropped. Successful ones are combined with the latest filters, passed through
 * DashboardFilterMapper and wrapped as DashboardLibraryItem. Results arrive on the main thread as
 * Success. Both subscriptions live in one CompositeDisposable until onCleared.
 */
package com.ralrolix.reports.dashboard2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.functional.Either
import com.ralrolix.design.DialogItem
import app.reporting.DashboardItemViewModel
import app.reporting.DashboardItemsRepository
import app.filters.model.DashboardFilterMapper
import app.filters.model.FilterModel
import app.filters.model.DashboardFilterType as FilterType
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class DashboardViewModel : ViewModel(), KoinComponent {

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    val textFilter: PublishSubject<String> = PublishSubject.create<String>()
    val typeFilter: PublishSubject<FilterType> = PublishSubject.create<FilterType>()
    /**
     * Only the first entry starts selected. Each id is the filter type's enum name and each label
     * is the pair's second value.
     */
    val filters: List<DialogItem> by lazy {
        FilterType.getDashboardFilters().mapIndexed { index, filter ->  DialogItem(id = filter.first.name, label = filter.second, isSelected = index == 0) }
    }
    private val disposables = CompositeDisposable()
    private val dashboardInteractor by inject<DashboardItemsRepository>()
    /**
     * Read once via get() during init, so a later change of location does not re-query the
     * repository.
     */
    private val locationId by inject<Preference<String>>(named("LocationId"))

    init {
        // combineLatest waits until every source has emitted; startWith seeds both filters, so the
        // first emission waits only on repository data. Each later filter change re-runs the
        // mapping against the last items.
        val filteredReports = Observables.combineLatest(
            textFilter.startWith(""),
            typeFilter.startWith(FilterType.All),
            dashboardInteractor.observe(
                locationId.get(),
                true)
                .doOnNext { if (it is Either.Left) { mutableState.postValue(State.Error); Timber.e(it.error.toString()) } }
                .filter { it is Either.Right }) { title, type, result ->
            val items = when (result) {
                is Either.Right -> result.value
                // Failures are reported and dropped before they reach this point
                is Either.Left -> emptyList()
            }
            FilterModel(title, type, items)
        }

        // Loading is set on subscription. observeOn makes Success and Error arrive on the main
        // thread, where setValue is allowed. An error terminates the stream.
        val disposable = filteredReports.map(DashboardFilterMapper<DashboardItemViewModel>()).map { items -> items.map { DashboardLibraryItem(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mutableState.setValue(State.Loading) }
            .subscribe({ mutableState.setValue(State.Success(it)) },
                { mutableState.setValue(State.Error); Timber.e(it) })

        disposables += disposable

        // The subject is shared by all instances, so one emission reaches the refresh consumer of
        // every live view model.
        val refresher = refresher.subscribe(dashboardInteractor.refreshConsumer())
        disposables += refresher
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }


    /**
     * Goes straight to the repository rather than through the shared refresher.
     */
    fun refresh() {
        dashboardInteractor.requestRefresh()
    }

    sealed class State {
        object Loading : State()
        object Error : State()
        data class Success(val reports: List<DashboardLibraryItem>) : State()
    }

    companion object {
        val refresher: PublishSubject<Unit> = PublishSubject.create<Unit>()
    }
}
