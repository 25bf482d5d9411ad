/*
 * Loads dashboard library entries from a Store under a key built from the use case params, and
 * turns each parsed entry into a DashboardItemViewModel. getCachedData and fetchData differ only
 * in the Store call. Both pass the result through the same transformer. That transformer maps a
 * Right list item by item and hands a Left parse error on unchanged.
 */
package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.DashboardLibrary
import app.functional.Either
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportVisualizationType
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

class DashboardItemsRepository(private val store: Store<Either<ParseError, List<DashboardLibrary>>, BarCode>) : ObservableUseCase<String, Either<ParseError, List<DashboardItemViewModel>>>() {
    /**
     * Rebuilt on every access from the current params. For example, params "42" gives the key
     * "dashboard_library_42", so cached and fetched data for the same params share one Store
     * entry.
     */
    private val barcode: BarCode
        get() = BarCode("DashboardLibrary", "dashboard_library_$params")

    /**
     * Both load paths share one stateless transformer object.
     */
    private fun transform(): SingleTransformer<Either<ParseError, List<DashboardLibrary>>, Either<ParseError, List<DashboardItemViewModel>>> = ItemsTransformer

    /**
     * store.get may answer from cache; fetchData uses store.fetch, which goes past the cache and
     * refreshes it.
     */
    override fun getCachedData(): Single<Either<ParseError, List<DashboardItemViewModel>>> =
        store.get(barcode)
                .compose(transform())

    override fun fetchData(): Single<Either<ParseError, List<DashboardItemViewModel>>> =
        store.fetch(barcode)
                .compose(transform())

    private object ItemsTransformer : SingleTransformer<Either<ParseError, List<DashboardLibrary>>, Either<ParseError, List<DashboardItemViewModel>>> {
        private object ItemMapper : Function<Either<ParseError, List<DashboardLibrary>>, Either<ParseError, List<DashboardItemViewModel>>> {
            /**
             * A Left is returned as the same instance, so callers see the Store's ParseError as it
             * was produced.
             */
            override fun apply(result: Either<ParseError, List<DashboardLibrary>>): Either<ParseError, List<DashboardItemViewModel>> {
                return when (result) {
                    is Either.Right -> Either.Right(
                            result.value.map {
                                // isMine is true only for Custom items the user owns, so an owned
                                // item of any other type counts as not mine. A report with no
                                // Visualization or no Type maps to None, which keeps exactly one
                                // entry per report in reportVisualizationTypes.
                                DashboardItemViewModel(
                                        id = it.id,
                                        title = it.title,
                                        type = it.type,
                                        isFavorite = it.favorite,
                                        isNew = it.isNew,
                                        hidden = it.hidden,
                                        reportVisualizationTypes = it.reports.map { report ->
                                            report.definition.Visualization?.Type ?: ReportVisualizationType.None
                                        },
                                        owner = it.owner,
                                        reportingSharesType = it.shareType,
                                        isMine = it.isMine && it.type == ObjectType.Custom
                                )
                            })
                    is Either.Left -> result
                }
            }
        }

        override fun apply(upstream: Single<Either<ParseError, List<DashboardLibrary>>>): Single<Either<ParseError, List<DashboardItemViewModel>>> =
            upstream.map(ItemMapper)
    }
}
