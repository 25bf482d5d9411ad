package com.ralrolix.reports.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import com.ralrolix.design.DialogItem
import app.filters.model.DashboardFilterMapper
import app.filters.model.FilterModel
import app.filters.model.DashboardFilterType as FilterType
import app.filters.model.ParseError
import app.reporting.FilteredReportStore
import app.data.mapper.ReportItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

abstract class ReportListViewModel : ViewModel(), KoinComponent {
    sealed class ReportListViewState {
        object Loading : ReportListViewState()
        data class Success(val reports: List<ReportItem>) : ReportListViewState()
        object Error : ReportListViewState()
    }

    protected val interactor: FilteredReportStore by inject()

    protected val disposables = CompositeDisposable()

    protected val mutableState = MutableLiveData<ReportListViewState>()
    val state: LiveData<ReportListViewState> get() = mutableState

    val titleLiveData = MutableLiveData<String>()
    /**
     * Default values let combineLatest emit as soon as the report source emits, without waiting
     * for user input.
     */
    val searchQuery = BehaviorSubject.createDefault("")
    val filterType = BehaviorSubject.createDefault(FilterType.All)

    override fun onCleared() {
        super.onCleared()

        // Disposes the subscriptions that subclasses add to disposables.
        disposables.clear()
    }

    protected fun filterObservable(observable: Observable<Either<ParseError, List<ReportItem>>>):
            Observable<List<ReportItem>> {
        // Recombines on every emission of query, filter or reports. Subscribing sets Loading.
        return Observable.combineLatest(searchQuery,
            filterType,
            observable,
            Function3<String, FilterType, Either<ParseError, List<ReportItem>>, FilterModel> { title, type, reports ->
                val mappedReports: List<ReportItem> = when(reports) {
                    is Either.Right -> reports.value
                    is Either.Left -> {
                        Timber.e(reports.value.toString())
                        // postValue because the combiner can run before observeOn moves work to
                        // the main thread.
                        mutableState.postValue(ReportListViewState.Error)
                        // After an error, an empty list still flows downstream, so the stream
                        // keeps emitting.
                        emptyList()
                    }
                }

                FilterModel(title, type, mappedReports)
            })
            .doOnSubscribe { mutableState.value = ReportListViewState.Loading }
            .map(DashboardFilterMapper())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each id is the enum name, which the controller turns back into a FilterType with valueOf.
     * The flag is true only for index 0.
     */
    val filters: List<DialogItem> by lazy {
        FilterType.getReportFilters().mapIndexed { index, filter ->
            DialogItem(filter.first.name, filter.second, index == 0)
        }
    }
}
