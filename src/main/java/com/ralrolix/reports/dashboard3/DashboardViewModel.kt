package com.ralrolix.reports.dashboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.functional.Either

import app.reporting.ReportLoader as ExecuteDefinitionInteractor
import app.reporting.DashboardReportRepository as LoadDashboardInteractor
import app.reporting.MainDashboardViewModel
import app.reporting.ReportEntitiesSource as ReportEntitiesInteractor
import app.filters.model.ParseError
import app.filters.model.ShareStatus
import app.dashboard.model.DashboardVisualizationViewModel
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.EntityColumn
import com.ralrolix.models.report.report.ReportTimeSpan
import com.ralrolix.models.report.report.TimeFrame
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.dashboard4.ReportModel
import com.f2prateek.rx.preferences2.Preference

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class DashboardViewModel(args: DashboardArgs) : ViewModel(), KoinComponent {

  private val loadDashboardInteractor: LoadDashboardInteractor by inject()
  private val executeDefinitionInteractor: ExecuteDefinitionInteractor by inject()
  private val reportEntitiesInteractor: ReportEntitiesInteractor by inject()
  private val referenceDateOffset: Preference<HashSet<Int>> by inject(named("ValueInt"))

  private val disposables = CompositeDisposable()
  private val fetchDisposable = SerialDisposable().also { disposables += it }
  /**
   * fetchReports merges every request held here. applyTimeSpan clears the list before refilling
   * it, and refresh reruns the list as it stands.
   */
  private val pendingRequests = ArrayList<Single<Either<ParseError, DashboardVisualizationViewModel>>>()

  //Live data items for binding
  val titleData: MutableLiveData<String> = MutableLiveData()
  val subtitle: MutableLiveData<String> = MutableLiveData()
  val timeSpanLabel: MutableLiveData<String> = MutableLiveData()
  val hasEntities: MutableLiveData<Boolean> = MutableLiveData()
  val selectedOptionData: MutableLiveData<ShareStatus> = MutableLiveData()
  val reportItemsData: MutableLiveData<List<ReportModel>> = MutableLiveData()

  //Whether the reports are loaded - if true loading the dashboard doesn't fetch them again.
  val isLoaded: MutableLiveData<Boolean> = MutableLiveData()

  //One time events for subscribing to
  val eventsData: MutableLiveData<OneTimeValue<DashboardMessage>> = MutableLiveData()

  //A flag for if we can override date ranges
  var dateRangeOptions = listOf<BasicListItem>()
  var overrideEnabled = false

  private var currentState = MainDashboardViewModel()

  /**
   * entities and entityColumns are captured by the stream below, so they keep growing across every
   * dashboard emission.
   */
  init {
    val objectType = ObjectType.None
    val entities = mutableSetOf<String>()
    val entityColumns = mutableSetOf<EntityColumn>()
    val dashboardId = args.id

    isLoaded.value = false

    //Load the dashboard, then the report entities, and then fetch the reports.
    disposables += loadDashboardInteractor.observe(dashboardId, args.startWithCache)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          when (it) {
            is Either.Left -> {
              Timber.e(it.a.toString())
              eventsData.value = OneTimeValue(DashboardMessage.LoadingDashboard)
            }
            is Either.Right -> {
              //Show the title and keep the loaded dashboard.
              titleData.value = it.b.title
              // Each successful emission replaces the whole state. The steps after this read only
              // currentState.
              currentState = it.b
              //Store the entities attached to this dashboard for fetching them from the
              //reportEntitiesInteractor next
              entities.addAll(currentState.reports.map { report -> report.reportDefinition.Entity ?: "None" })
            }
          }
        }
        .filter { it is Either.Right }
        .flatMap {
          // The entity lookup runs again for every dashboard emission. Its doOnComplete only fires
          // once that lookup completes.
          reportEntitiesInteractor.getReportEntities()
              .toObservable()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnNext {
                when (it) {
                  is Either.Left -> Timber.e(it.a.toString())
                  is Either.Right -> it.b.forEach { e ->
                    //Store the entity columns which will let us bind a label for the date range
                    //by finding the label from the type saved on the report definition.
                    if (entities.contains(e.FriendlyName)) {
                      // Only columns of entities used by this dashboard are kept, for matching
                      // dateRangeType below.
                      e.Columns.forEach { entityColumns.add(it) }
                    }
                  }
                }
              }
              .doOnComplete {
                subtitle.value = currentState.owner
                hasEntities.value = currentState.favorite
                //The first custom date range, None by default
                timeSpanLabel.value =
                    currentState.reports.firstOrNull { it.customDateRange }?.dateRange
                        ?: ReportTimeSpan.None.toString()
                //Pull in our ObjectType
                setObjectType(currentState.type)
                overrideEnabled = currentState.isMine
                selectedOptionData.value = currentState.shareType

                //Rebind our entries from the entity
                currentState = currentState.copy(
                    reports = currentState.reports.map {
                      // With no matching column the suffix is empty. For example, "Last 30 Days"
                      // with a matching column "Created Date" becomes "Last 30 Days (Created
                      // Date)"; with no match it becomes "Last 30 Days ()".
                      val displayName =
                          entityColumns.firstOrNull { e -> e.ElasticName == it.dateRangeType }?.FriendlyName
                              ?: ""
                      it.copy(dateRange = "${it.dateRange} ($displayName)")
                    }
                )

                //Now fetch using the ReportDefinitions. Each emission rebuilds the requests, so
                //a refresh after a reload does not run (and show) every report twice.
                pendingRequests.clear()
                currentState.reports.forEach {
                  entities.add(it.reportDefinition.Entity ?: "None")
                  pendingRequests.add(
                      executeDefinitionInteractor.load(it)
                  )
                }

                //Only fetch the reports when they aren't loaded yet
                if (!(isLoaded.value ?: false)) {
                  reportItemsData.value = ArrayList()
                  fetchReports()
                }

                //Date range options shifted by the stored reference date offset
                dateRangeOptions = ReportTimeSpan.customValuesWithOffset(
                    referenceDateOffset.get().toList()
                ).map {
                  BasicListItem(
                      it.first,
                      it.second,
                      false
                  )
                }
              }
        }.subscribe()

    // refresher is shared by every instance, so one emission reaches every live dashboard's
    // interactor until onCleared disposes it.
    disposables += refresher.subscribe(
        loadDashboardInteractor.refreshConsumer()
    )
  }

  /**
   * Results are gathered locally and published only on completion, so partial lists are never
   * shown. A failed request is logged and dropped, so there can be fewer items than requests.
   */
  private fun fetchReports() {
    val items = ArrayList<ReportModel>()
    fetchDisposable.set(Single.merge(pendingRequests.toList())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          //Map each result to the type of item that displays it
          when (it) {
            is Either.Left -> Timber.e(it.a.toString())
            is Either.Right -> {
              //Each type of data is mapped out here
              when {
                // Order decides the card type. Chart data wins over a top list, a top list wins
                // over a metric, and anything else shows NoData.
                it.b.hasChartData -> items.add(ReportModel.ChartDataModel(it.b))
                it.b.topList.records.isNotEmpty() -> items.add(ReportModel.ListDataModel(it.b))
                (it.b.metric.value.length > 0) -> items.add(ReportModel.MetricDataModel(it.b))
                else -> items.add(ReportModel.NoDataModel(it.b))
              }
            }
          }
        }
        .doOnComplete {
          //We are fully loaded and can add data to live data
          isLoaded.value = true
          // If merge errors, this never runs. isLoaded stays false and the list keeps its earlier
          // value.
          reportItemsData.value = items
        }
        .subscribe({}) {
          //Failed to execute reports.
          eventsData.value = OneTimeValue(DashboardMessage.ExecutingReports)
        })
  }

  override fun onCleared() {
    super.onCleared()
    // The request list is emptied before disposing, so nothing can merge it afterwards.
    pendingRequests.clear()
    disposables.dispose()
  }

  fun setObjectType(type: ObjectType) {}

  fun refresh() {
    isLoaded.value = false
    fetchReports()
  }

  fun applyTimeSpan(
      timeSpan: Any,
      isCustomDateRange: Boolean,
      title: String?,
      newStartDate: String?,
      newEndDate: String?
  ) {
    pendingRequests.clear()
    fetchDisposable.set(null)
    isLoaded.value = false
    // None reloads the whole dashboard through the interactor. The stream in init then rebuilds
    // the state and refetches.
    if (timeSpan == ReportTimeSpan.None.value) {
      //Reload the whole dashboard
      loadDashboardInteractor.requestRefresh()
    } else {
      reportItemsData.value = ArrayList()
      // A preset span shows a fixed label instead of its title.
      timeSpanLabel.value = if (isCustomDateRange) title else "Override Date Range"

      //Rapply a new timespan to all our reports and refetch
      currentState.reports.forEach { report ->
        pendingRequests.add(
            executeDefinitionInteractor.load(
                report.copy(
                    reportDefinition = report.reportDefinition
                        .copy(
                            TimeFrame = TimeFrame(
                                TimeSpan = timeSpan,
                                Offset = report.reportDefinition.TimeFrame?.Offset ?: 0,
                                StartDate = newStartDate ?: report.reportDefinition.TimeFrame?.StartDate,
                                EndDate = newEndDate ?: report.reportDefinition.TimeFrame?.EndDate
                            )
                        ),
                    customDateRange = isCustomDateRange
                )
            )
        )
      }
      fetchReports()
    }
  }

  companion object {
    val refresher: PublishSubject<Unit> = PublishSubject.create<Unit>()
  }
}
