/*
 * Loads a saved report by id, feeds it through the injected DefinitionStateMachine, runs each
 * resulting definition and sends the outcome to the screen through LiveData and the ReportDataBus
 * subjects. A load fills shared fields (report, reportDefinition, reportDataModel, tableData), and
 * the table, sort and save methods read them, so a load must succeed before those methods are
 * called. loadRowData records the opened row, and a later sortColumn with type 2 uses it to
 * rebuild that row's nested table. All subscriptions live in one CompositeDisposable that is
 * disposed when the ViewModel is cleared.
 */
package com.ralrolix.reports.enummap.layout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.None
import app.functional.Some
import app.functional.getOrElse
import app.functional.optionOf
import app.filters.DefinitionStateMachine
import app.filters.DefinitionStateMachine.ReportState
import app.reporting.ReportDefinitionLoader
import app.reporting.ReportRepository2
import app.reporting.FilteredReportStore
import app.reporting.ReportRepository
import app.reporting.SaveReportParams
import app.reporting.ReportUpdater
import app.data.mapper.ReportDataModel
import app.data.mapper.TableDataViewModel
import app.dashboard.model.RecordHeader as ReportColumn
import app.dashboard.model.ReportRecord
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.models.report.report.Sort
import com.ralrolix.models.report.result.SummaryData
import com.ralrolix.reports.table.model.ColumnHeaderItem
import com.ralrolix.reports.table.model.DataCell
import com.ralrolix.reports.selection.OneTimeValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Loading starts in init, so an observer that attaches at once sees loading as true and a load
 * already under way.
 */
class ReportViewModel(private val args: ReportVisualizationArgs): ViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()
    /**
     * set() disposes the previous load chain, so a refresh replaces a running load instead of
     * running beside it; it is also in disposables, so onCleared disposes it.
     */
    private val loadDisposable = SerialDisposable().also { disposables += it }
    private val stateMachine: DefinitionStateMachine by inject()
    /**
     * The lateinit fields are set only when a load returns a definition and a result, and reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var reportDataModel: ReportDataModel
    private lateinit var tableData: TableDataViewModel
    private lateinit var reportDefinition: ReportDefinition
    private val executeReportDataInteractor: ReportDefinitionLoader by inject()
    private val saveReportInteractor: ReportRepository by inject()
    private val loadReportInteractor: ReportRepository2 by inject()
    private val updateReportInteractor: ReportUpdater by inject()
    /**
     * Rebuilt on every state the state machine emits, so saveReport sends the latest title,
     * definition and flags.
     */
    private lateinit var report: SaveReportParams
    private val reportsInteractor: FilteredReportStore by inject()
    private var reportLoaded = false
    private var executed = false
    /**
     * Empty until loadRowData runs; when no row matches it, sortColumn gets an index of -1 from
     * indexOfFirst.
     */
    private var selectedRowId = ""

    private val titleData = MutableLiveData<String>()
    private val reportReady = MutableLiveData<Boolean>()

    val uiStateLiveData: LiveData<ScreenState> get() = uiState
    private val tableState = MutableLiveData<TableData>()
    private val uiState = MutableLiveData<ScreenState>()
    private val loading = MutableLiveData<Boolean>()
    private val editState = MutableLiveData<Boolean>()
    private val chartEditState = MutableLiveData<Boolean>()

    init {
        // Set with value rather than postValue because init runs on the thread that creates the
        // ViewModel.
        loading.value = true
        loadReport(args.id)
        // Each id sent on refreshData starts a new load through loadReport, which cancels the
        // current one; errors are only logged.
        disposables += ReportDataBus.refreshData
            .subscribe({
                // The flag is set before loadReport subscribes on the io scheduler, so it is set
                // before any state arrives. It is then overwritten by state.isReportStateEdited.
                reportLoaded = true
                loadReport(it)
            }, {
                Timber.e(it)
            })
    }

    private fun loadReport(id: String) {
        loadDisposable.set(loadReportInteractor.loadReport(id).toObservable()
            .map { result ->
                when (result) {
                    is Either.Left -> ReportState(null, domainError = optionOf(result.a))
                    is Either.Right -> {
                        val data = result.b
                        ReportState(
                            data.id,
                            optionOf(data.title),
                            optionOf(data.description),
                            versionId = optionOf(data.versionID),
                            definition = optionOf(data.definition),
                            shareType = optionOf(data.shareType),
                            type = data.type,
                            isMine = data.isMine,
                            favorited = data.favorited,
                            createdDate = data.createdDate,
                            featureKey = data.featureKey,
                            companyUserId = optionOf(data.companyUserId),
                            companyUser = optionOf(data.companyUser),
                            companyId = optionOf(data.companyId),
                            isAdvanced = data.isAdvanced
                        )
                    }
                }
            }
            .concatMap {
                // The state machine is reset with the loaded state, and from then on every state
                // it emits runs the rest of the chain, so each edit re-executes the report.
                stateMachine.initialize(it)
                stateMachine.stateStream()
            }
            .flatMap { state ->
                reportLoaded = state.reportStateEdited
                // postValue is used throughout this chain because subscribeOn(Schedulers.io())
                // runs it off the main thread, and no observeOn moves it back.
                loading.postValue(true)
                // Missing id, title or description become empty strings, and a missing definition
                // becomes a default ReportDefinition().
                report = SaveReportParams(
                    state.id ?: "",
                    state.title.getOrElse { "" },
                    state.description.getOrElse { "" },
                    state.definition.getOrElse { ReportDefinition() },
                    state.type,
                    state.isMine,
                    state.favorited,
                    state.featureKey,
                    state.createdDate,
                    state.companyUserId.orNull(),
                    state.companyId.orNull(),
                    state.companyUser.orNull(),
                    state.isAdvanced
                )
                titleData.postValue(state.title.orNull())
                // A state without a definition emits an error that ends the whole load chain, so
                // the final error handler posts Failed(Load); a new load needs another loadReport
                // call.
                when (val definition = state.definition) {
                    is None -> Observable.error<ReportDefinition>(Throwable("Report Definition must not be null"))
                    is Some -> {
                        // Kept so sortColumn can build sorted copies of the current definition.
                        reportDefinition = definition.value
                        Observable.just(definition.value)
                    }
                }
            }
            .flatMapSingle { definition ->
                executeReportDataInteractor.load(definition)
                    .doOnSuccess {
                        // doOnSuccess fires for any emitted result, Left included, so reportReady
                        // and executed become true even when execution returns an error value.
                        reportReady.postValue(true)
                        setExecuted(true)
                        loading.postValue(false)
                        editState.postValue(reportLoaded)
                    }
                    .doOnError {
                        // After this the error goes on downstream, so the final error handler also
                        // runs and posts Failed(Load) after this Failed(Execute).
                        Timber.e(it)
                        uiState.postValue(ScreenState.Failed(OneTimeValue(ReportAction.Execute)))
                        loading.postValue(false)
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    when (result) {
                        is Either.Right -> {
                            // Kept for loadTable, loadRowData and hasRowDetails.
                            reportDataModel = result.b.reportDataModel
                            tableData = reportDataModel.tableData
                            // Hands the chart part of the result to the view that can show it
                            when {
                                // Branches are tried in order and only the first match is sent:
                                // chart series, then top list, then metric, then table only. For
                                // example, a result with no series, no top-list records and metric
                                // value "42" goes to metricData.
                                !reportDataModel.visualization.highChart.series.areaSeries.isNullOrEmpty() ||
                                        !reportDataModel.visualization.highChart.series.defaultSeries.isNullOrEmpty() -> {
                                    ReportDataBus.chartData.onNext(reportDataModel.visualization.highChart)
                                    chartEditState.postValue(reportLoaded)
                                }
                                reportDataModel.visualization.topList.records.isNotEmpty() -> {
                                    ReportDataBus.listData.onNext(reportDataModel.visualization.topList)
                                    chartEditState.postValue(reportLoaded)
                                }
                                reportDataModel.visualization.metric.value.isNotEmpty() -> {
                                    ReportDataBus.metricData.onNext(reportDataModel.visualization.metric)
                                    chartEditState.postValue(reportLoaded)
                                }
                                // By the time this branch is reached the earlier checks have
                                // failed, so in effect it tests only totalRecords > 0; a result
                                // with every part empty and zero records goes to noData.
                                reportDataModel.visualization.metric.value.isEmpty() &&
                                        reportDataModel.visualization.topList.records.isEmpty() &&
                                        reportDataModel.visualization.highChart.series.areaSeries.isNullOrEmpty() &&
                                        reportDataModel.visualization.highChart.series.defaultSeries.isNullOrEmpty() &&
                                        reportDataModel.tableData.totalRecords > 0 -> {
                                    ReportDataBus.onlyTableData.onNext(Unit)
                                    chartEditState.postValue(reportLoaded)
                                }
                                else -> {
                                    ReportDataBus.noData.onNext(Unit)
                                    chartEditState.postValue(reportLoaded)
                                }
                            }
                        }
                        is Either.Left -> {
                            // loading was already set to false in doOnSuccess, so this branch only
                            // logs and reports the failure.
                            Timber.e("${result.a}")
                            uiState.postValue(ScreenState.Failed(OneTimeValue(ReportAction.Execute)))
                        }
                    }
                },
                {
                    Timber.e(it)
                    uiState.postValue(ScreenState.Failed(OneTimeValue(ReportAction.Load)))
                    loading.postValue(false)
                }
            ))
    }

    /**
     * Apart from getLoading, these getters return the mutable LiveData objects themselves, so a
     * caller can also write to them.
     */
    fun setExecuted(value: Boolean) { executed = value }
    fun isExecuted() = executed
    fun getTitleData(): MutableLiveData<String> = titleData
    fun getLoading(): LiveData<Boolean> = loading
    fun getReportReady() = reportReady
    fun getTableState() = tableState
    fun getEditState() = editState
    fun getChartEditState() = chartEditState

    /**
     * Throws IndexOutOfBoundsException for a rowIndex outside the current table. A row without a
     * nested table yields no headers and no data rows, but buildTableState still adds an empty
     * summary row.
     */
    fun loadRowData(rowIndex: Int): Observable<TableData> {
        // Stored so that a later sortColumn with type 2 can find this row again.
        selectedRowId = tableData.tableData[rowIndex].rowId
        return Observable.just(
            buildTableState(
                tableData.tableData[rowIndex].nestedTable?.colHeaders ?: emptyList(),
                tableData.tableData[rowIndex].nestedTable?.tableData ?: emptyList(),
                tableData.tableData[rowIndex].nestedTable?.summaryData ?: emptyList()
            )
        )
    }

    fun hasRowDetails(rowIndex: Int): Boolean {
        // True only when the row has a nested table with at least one row.
        return tableData.tableData[rowIndex].nestedTable?.tableData?.isNotEmpty() ?: false
    }

    fun loadTable(): Observable<TableData> {
        return Observable.just(
            buildTableState(
                tableData.colHeaders,
                tableData.tableData,
                tableData.summaryData
            )
        )
    }

    /**
     * Type 1 sorts the top-level Schema.Columns and any other type sorts Schema.Children.Columns.
     * The chosen column gets the sort and every other column gets null, so one column sorts at a
     * time: columnIndex 2 of four columns gives [null, null, sort, null].
     */
    fun sortColumn(columnIndex: Int, sort: Sort, type: Int) {
        // Set with value, so this method must be called on the main thread.
        loading.value = true

        val definition = if (type == 1) {
            reportDefinition.copy(Schema = reportDefinition.Schema.copy(Columns = reportDefinition.Schema.Columns?.mapIndexed { i, column ->
                column.copy(Sort = if(i == columnIndex) sort else null)
            }))
        } else {
            // Null Children stays null; null Children.Columns becomes an empty set, and the sorted
            // columns are turned into a set.
            reportDefinition.copy(
                Schema = reportDefinition.Schema.copy(
                Children = reportDefinition.Schema.Children?.copy(Columns = reportDefinition.Schema.Children?.Columns?.mapIndexed { i, column ->
                    column.copy(Sort = if(i == columnIndex) sort else null)
                }?.toSet() ?: mutableSetOf()) ) )
        }

        // The position is found in the table from before the re-execution and is then used as an
        // index into the new table.
        val selectedRow = tableData.tableData.indexOfFirst {
            it.rowId == selectedRowId
        }
        // reportDefinition is not replaced by the sorted copy, so each sort starts again from the
        // loaded definition.
        disposables += executeReportDataInteractor.load(definition)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    when (result) {
                        is Either.Right -> {
                            tableData = result.b.reportDataModel.tableData
                            // A type other than 1 or 2 leaves tableState unchanged but still
                            // clears loading.
                            when(type) {
                                1 -> tableState.value = buildTableState(tableData.colHeaders, tableData.tableData, tableData.summaryData)
                                2 -> tableState.value = buildTableState(
                                    tableData.tableData[selectedRow].nestedTable?.colHeaders ?: emptyList(),
                                    tableData.tableData[selectedRow].nestedTable?.tableData ?: emptyList(),
                                    tableData.tableData[selectedRow].nestedTable?.summaryData ?: emptyList()
                                )
                            }
                            loading.value = false
                        }
                        is Either.Left -> {
                            Timber.e(result.a.toString())
                            uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.Execute))
                            loading.value = false
                        }
                    }
                },
                {
                    Timber.e(it)
                    uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.Execute))
                    loading.value = false
                }
            )
    }

    fun saveReport() {
        uiState.value = ScreenState.Loading
        loading.value = true
        // Company reports go through ReportUpdater and report failures as SaveAs; all others go
        // through ReportRepository.updateReport and report Save. Both read report, so a load must
        // have succeeded first.
        if (report.type == ObjectType.Company) {
            // There is no subscribeOn in this branch, so the update starts on the calling thread
            // unless ReportUpdater switches threads itself.
            disposables += updateReportInteractor.update(report)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is Either.Right -> {
                                // Passes the saved version id to the state machine and asks the
                                // report list to refresh before the screen shows Saved.
                                stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.ReportSaved(result.b.versionID))
                                reportsInteractor.requestRefresh()
                                uiState.value = ScreenState.Saved
                                loading.value = false
                            }
                            is Either.Left -> {
                                Timber.e(result.a.toString())
                                uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.SaveAs))
                                loading.value = false
                            }
                        }
                    },
                    {
                        Timber.e(it)
                        uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.SaveAs))
                        loading.value = false
                    }
                )
        } else {
            disposables += saveReportInteractor.updateReport(report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is Either.Right -> {
                                stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.ReportSaved(result.b.versionID))
                                reportsInteractor.requestRefresh()
                                uiState.value = ScreenState.Saved
                                loading.value = false
                            }
                            is Either.Left -> {
                                Timber.e(result.a.toString())
                                uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.Save))
                                loading.value = false
                            }
                        }
                    },
                    {
                        Timber.e(it)
                        uiState.value = ScreenState.Failed(OneTimeValue(ReportAction.Save))
                        loading.value = false
                    }
                )
        }
    }

    /**
     * Failed carries a ReportAction naming the step that failed: Load, Execute, Save or SaveAs.
     */
    sealed class ScreenState {
        object Loading : ScreenState()
        object Saved : ScreenState()
        data class Failed(val event: OneTimeValue<ReportAction>) : ScreenState()
    }

    override fun onCleared() {
        super.onCleared()
        // Also disposes loadDisposable, which is in this composite, so a load still running stops
        // posting values.
        disposables.dispose()
    }

    /**
     * Hidden headers and hidden cells are dropped, so three columns with the middle one hidden
     * give two header items and two cells per row. A summary row is always added last, even when
     * summary is empty, and cells without a data type become DataType.String.
     */
    private fun buildTableState(headers: List<ReportColumn>, tableData: List<ReportRecord>, summary: List<SummaryData?>): TableData {
        val newHeaders = headers.filter { column -> !column.hidden }.map { ColumnHeaderItem(it.label, it.isGrouped, it.sortDirection) }
        val rows = mutableListOf<List<DataCell>>()
        // map is used only for its side effect of filling rows, and its result is discarded.
        tableData.map { row ->
            rows.add(row.row.filter { cell -> !cell.hidden }.map { record ->
                DataCell(
                    record.label,
                    record.rowIndex,
                    record.rowCount,
                    record.hasChildData,
                    record.isGrouped,
                    record.iconType,
                    record.calculationLabel,
                    record.link,
                    record.dataType ?: DataType.String
                )
            })
        }

        // Summary entries are not filtered by hidden, so the summary row's length follows the
        // summary list, not the count of visible headers; a null entry gives a cell with empty
        // text and an empty calculation.
        val summaryRow = summary.map { sum ->
            DataCell(sum?.Value?.Formatted ?: "", hasChildren = false, calculation = sum?.Operation ?: "")
        }
        rows.add(summaryRow)

        return TableData(newHeaders, rows)
    }
}
