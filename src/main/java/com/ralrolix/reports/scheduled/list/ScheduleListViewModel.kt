/*
 * Builds the scheduled-report screen state for one location. The report stream from the store is
 * combined with the title, frequency and ownership filters, filtered, and then grouped into
 * "Scheduled by Me" and "Scheduled by Others" sections, each led by a header item, before being
 * published as Success. Load failures, parse errors and failed subscription toggles all end up in
 * the same state LiveData. Subscriptions live in disposables until onCleared.
 */
package com.ralrolix.reports.scheduled.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.None
import com.ralrolix.design.DialogItem
import app.filters.model.ParseError
import app.filters.model.ScheduleFilterModel
import app.filters.model.ScheduleFilterType
import app.filters.model.ScheduleItemFilter
import app.reporting.ScheduleActionSender
import app.reporting.ScheduledReportListParams
import app.reporting.ScheduledReportListStore
import app.data.mapper.ScheduledReportItem
import com.ralrolix.models.Resource
import com.ralrolix.models.schedules.ScheduleActions
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class ScheduleListViewModel : ViewModel(), KoinComponent {

    sealed class ScheduleListState() {
        object Loading : ScheduleListState()
        data class Success(val reports: List<ScheduleItem>) : ScheduleListState()
        data class Failed(val type: FailureType) : ScheduleListState()

        /**
         * List marks a failed or unparsable report load; Subscribe marks a failed subscription
         * toggle.
         */
        enum class FailureType { List, Subscribe }
    }

    private val companyUserId: Preference<String> by inject(named("CompanyUserId"))
    private val locationId: Preference<String> by inject(named("LocationId"))
    private val interactor: ScheduledReportListStore by inject()
    private val subscriptionInteractor: ScheduleActionSender by inject()
    /**
     * Refreshes after a subscription toggle go through this store, while refresh() uses
     * interactor.
     */
    private val scheduleInteractor: ScheduledReportListStore by inject()

    /**
     * The third DialogItem argument is true only for the first entry of the list.
     */
    val frequencyFilters: List<DialogItem> by lazy { ScheduleFilterType.getIntervalTypes().mapIndexed { i, (t, u) ->  DialogItem(t.name, u, i == 0)} }
    val typeFilters: List<DialogItem> by lazy { ScheduleFilterType.getOwnershipTypes().mapIndexed { i, (t, u) ->  DialogItem(t.name, u, i == 0)} }

    private val disposables = CompositeDisposable()

    private val stateData = MutableLiveData<ScheduleListState>()
    val state: LiveData<ScheduleListState>
        get() = stateData
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Each subject starts with a default, so combineLatest can emit as soon as the report stream
     * first emits, without waiting for any user input.
     */
    val titleFilter: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
    val frequencyFilter: BehaviorSubject<ScheduleFilterType> = BehaviorSubject.createDefault<ScheduleFilterType>(ScheduleFilterType.All)
    val typeFilter: BehaviorSubject<ScheduleFilterType> = BehaviorSubject.createDefault<ScheduleFilterType>(ScheduleFilterType.All)

    /**
     * Runs at construction, and locationId is read only once here, so later changes to that
     * preference do not reach this stream.
     */
    init {
        val disposable =
            filterObservable(interactor.observe(ScheduledReportListParams(locationId.get(), None)))
                .subscribe({ reports ->
                    val builtList = groupReports(reports)
                    stateData.value = ScheduleListState.Success(builtList)
                }, { error ->
                    stateData.value = ScheduleListState.Failed(ScheduleListState.FailureType.List)
                    Timber.e(error)
                    errorMessage.value = error.localizedMessage
                })
        disposables += disposable
    }

    private fun filterObservable(observable: Observable<Either<ParseError, List<ScheduledReportItem>>>): Observable<List<ScheduledReportItem>> {
        // Re-emits whenever any filter or the report list changes, so typing a title refilters the
        // last loaded list without reloading it.
        val combined: Observable<ScheduleFilterModel> = Observables.combineLatest(
            titleFilter,
            frequencyFilter,
            typeFilter,
            observable
        ) { title: String, filter1: ScheduleFilterType, filter2: ScheduleFilterType, reports: Either<ParseError, List<ScheduledReportItem>> ->
            ScheduleFilterModel(
                title,
                arrayListOf(filter1, filter2),
                when (reports) {
                    is Either.Left -> {
                        // postValue is used because this lambda may run off the main thread. The
                        // empty list still flows downstream, so the subscriber also sets a Success
                        // with no items.
                        Timber.e(reports.value.toString())
                        stateData.postValue(ScheduleListState.Failed(ScheduleListState.FailureType.List))
                        emptyList()
                    }
                    is Either.Right -> reports.value
                })
        }
        return combined
            .doOnSubscribe {
                // Uses setValue on the subscribing thread, so the view model must be constructed
                // on the main thread.
                stateData.value = ScheduleListState.Loading
            }
            .map(ScheduleItemFilter())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Orders reports scheduled by the current user first.
    private class ScheduleComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped to sort descending by isMine. For example, compare(mine,
         * other) evaluates compareValues(false, true), which returns -1, so mine sorts first.
         */
        override fun compare(o1: T, o2: T): Int =
            compareValuesBy((o2 as ScheduledReportItem), (o1 as ScheduledReportItem)) { it.isMine }
    }

    private fun groupReports(list: List<ScheduledReportItem>): List<ScheduleItem> {
        val currentUserId = companyUserId.get()
        val scheduledList = arrayListOf<ScheduleItem>()

        // sortedWith is stable, so items keep their incoming order within each ownership group.
        val models = list
            .sortedWith( ScheduleComparator() )
            .map {
                ScheduleItem(
                    ScheduleItemModel.ScheduleDataModel(
                    it,
                    // Subscribed unless the current user has opted out as a recipient.
                    it.reportingRecipients.none { recipient -> recipient.CompanyUserID == currentUserId && !recipient.IsSubscribed }
                )) }
        // A group with no items has no key, so its header is skipped; an empty input returns an
        // empty list with no headers.
        val models2nd = models.groupBy { (it.model as ScheduleItemModel.ScheduleDataModel).schedule.isMine  }
        models2nd[true]?.let {
            scheduledList += ScheduleItem(ScheduleItemModel.ScheduleHeaderModel("Scheduled by Me"))
            scheduledList += it
        }
        models2nd[false]?.let {
            scheduledList += ScheduleItem(ScheduleItemModel.ScheduleHeaderModel("Scheduled by Others"))
            scheduledList += it
        }

        return scheduledList
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the report stream and any pending toggle request.
        disposables.dispose()
    }

    fun refresh() {
        // Nothing is returned here; new data arrives through the subscription made in init.
        interactor.requestRefresh()
    }

    fun toggleSubscription(model: ScheduleItemModel.ScheduleDataModel) {
        // Sends one action for this schedule id, carrying the opposite of its current subscribed
        // flag.
        val actions = ScheduleActions(listOf(Resource(model.schedule.id, !model.subscribed)))
        val disposable = subscriptionInteractor.buildObservable(actions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success does not touch state directly; the updated subscribed flag reaches the
                // screen through the refreshed report stream.
                scheduleInteractor.requestRefresh()
            }, { error ->
                Timber.e(error)
                // A failed toggle replaces the shown list state with Failed(Subscribe) until the
                // stream emits again.
                stateData.value = ScheduleListState.Failed(ScheduleListState.FailureType.Subscribe)
            })
        disposables += disposable
    }
}
