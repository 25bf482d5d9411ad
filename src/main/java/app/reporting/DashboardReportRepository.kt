package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.functional.Either
import com.ralrolix.models.report.report.ReportTimeSpan
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleTransformer

class DashboardReportRepository (private val store: Store<Either<ParseError, Dashboard>, BarCode>) :
        ObservableUseCase<String, Either<ParseError, MainDashboardViewModel>>() {

    /**
     * ReportTransformer holds no state, so this one shared instance serves both fetchData and
     * getCachedData.
     */
    private val transform = ReportTransformer

    override fun fetchData(): Single<Either<ParseError, MainDashboardViewModel>> {
        return store.fetch(barCode).compose(transform)
    }

    override fun getCachedData(): Single<Either<ParseError, MainDashboardViewModel>> {
        return store.get(barCode).compose(transform)
    }

    /**
     * This is a getter, so the key is rebuilt from the current params on every access rather than
     * fixed once. It is built the same way as the key in DashboardReportListRepository.
     */
    private val barCode: BarCode
        get() {
            return BarCode("dashboard", params)
        }

    private object ReportTransformer : SingleTransformer<Either<ParseError, Dashboard>, Either<ParseError, MainDashboardViewModel>> {
        override fun apply(upstream: Single<Either<ParseError, Dashboard>>): Single<Either<ParseError, MainDashboardViewModel>> {
            return upstream.map(DefinitionMapper)
        }

        private object DefinitionMapper : Function<Either<ParseError, Dashboard>, Either<ParseError, MainDashboardViewModel>> {
            override fun apply(t: Either<ParseError, Dashboard>): Either<ParseError, MainDashboardViewModel>? {

                // Either.Left values pass through untouched. Only Either.Right carries a Dashboard to map.
                return when (t) {
                    is Either.Left -> {
                        t
                    }
                    is Either.Right -> {
                        val dashboard = t.value

                        // Reports keep their list order, and each one gets its index in
                        // dashboard.reports. A null dateField becomes "", and a missing timeFrame
                        // or a span that is neither Int nor Double gives "". The last list holds
                        // every ReportTimeSpan value as text, in declaration order.
                        return Either.Right(MainDashboardViewModel(dashboard.id,
                                dashboard.title,
                                dashboard.isFavorite,
                                dashboard.owner,
                                dashboard.type,
                                dashboard.isMine,
                                dashboard.reports.mapIndexed { index, report ->
                                    MainDashboardReportViewModel(report.id,
                                            report.title,
                                            false,
                                            report.definition.DateField?:"",
                                            // the time span may arrive as an Int or a Double
                                            when (report.definition.TimeFrame?.TimeSpan) {
                                                is Int -> ReportTimeSpan.fromNumber(report.definition.TimeFrame?.TimeSpan as Int).toString()
                                                is Double -> ReportTimeSpan.fromNumber(report.definition.TimeFrame?.TimeSpan as Double).toString()
                                                else -> ""
                                            },
                                            report.definition,
                                            index)
                                },
                                ReportTimeSpan.values().map { reportTimeSpan ->
                                    reportTimeSpan.toString()
                                }, dashboard.shareType))
                    }

                }
            }
        }

    }
}
