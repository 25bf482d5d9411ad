package app.reporting

import app.filters.reportEntitiesKey
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import com.ralrolix.models.report.ListableType
import com.ralrolix.models.report.ReportEntity
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.models.report.report.ReportGroupingType
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class ReportColumnLoader(
        private val store: Store<Either<ParseError, List<ReportEntity>>, BarCode>
) {
    /**
     * Every state emission starts a new store lookup. Any failed definition becomes
     * ParseError.Malformed, whatever the original error was.
     */
    fun loadColumns(params: LoadColumnsParams): Observable<Either<ParseError, Set<ColumnViewModel>>> =
            params.state
                    .flatMap { state ->
                        state.definition.fold(
                                { Observable.just(ParseError.Malformed.left()) },
                                { definition ->
                                    val storeResult = store.get(reportEntitiesKey)
                                            .map {
                                                // find gives null when no entity has the
                                                // definition's entity name. The null becomes an
                                                // empty set below, not an error.
                                                it.map { collection ->
                                                    collection.find {
                                                        it.FriendlyName == definition.Entity
                                                    }
                                                }
                                            }
                                            .map {
                                                it.map { entity ->
                                                    entity?.Columns
                                                            ?.map {
                                                                // first throws when a column type matches no
                                                                // ReportGroupingType value, and that fails the whole
                                                                // stream.
                                                                val groupingType = ReportGroupingType
                                                                        .values()
                                                                        .first { gt -> it.Type == gt.value }
                                                                // A missing displayFormat becomes String, listType
                                                                // becomes None and group becomes "". DateRange
                                                                // columns never start selected, even when included.
                                                                // isDateSelected is true only when elasticName is in
                                                                // params.columnKey.
                                                                ColumnViewModel(
                                                                        name = it.FriendlyName,
                                                                        key = it.ElasticName,
                                                                        type = groupingType,
                                                                        displayFormat = it.DisplayFormat ?: DisplayFormat.String,
                                                                        listType = it.ListType ?: ListableType.None,
                                                                        group = it.Group ?: "",
                                                                        isSelected = it.Included && groupingType != ReportGroupingType.DateRange,
                                                                        dataType = it.DataType,
                                                                        isDateSelected = params.columnKey.any { columnKey -> it.ElasticName == columnKey }
                                                                )
                                                            }
                                                            ?.toSet()
                                                            ?: setOf()
                                                }
                                            }
                                            .toObservable()

                                    // zip pairs the definition with the single store result, so
                                    // each state yields one mapped value. defer builds that value
                                    // at subscription.
                                    Observables
                                            .zip(
                                                    Observable.defer { Observable.just(definition) },
                                                    storeResult
                                            )
                                            .map(ColumnDefinitionMapper)
                                }
                        )
                    }
}
