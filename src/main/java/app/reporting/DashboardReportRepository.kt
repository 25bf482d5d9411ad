package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.functional.a_2
import com.ralrolix.models.report.report.ReportTimeSpan
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import e.a.a0.h_2
import e.a.t
import e.a.w

class DashboardReportRepository (private val store: v<a_2<ParseError, Dashboard>, n>) :
        ObservableUseCase<String, a_2<ParseError, MainDashboardViewModel>>() {

    /**
     * ReportTransformer holds no state, so this one shared instance serves both fetchData and
     * getCachedData.
     */
    private val transform = ReportTransformer

    override fun fetchData(): t<a_2<ParseError, MainDashboardViewModel>> {
        return store.b(barCode).f(transform)
    }

    override fun getCachedData(): t<a_2<ParseError, MainDashboardViewModel>> {
        return store.get(barCode).f(transform)
    }

    /**
     * This is a getter, so the key is rebuilt from the current params on every access rather than
     * fixed once. It is built the same way as the key in DashboardReportListRepository.
     */
    private val barCode: n
        get() {
            return n("dashboard", params)
        }

    private object ReportTransformer : w<a_2<ParseError, Dashboard>, a_2<ParseError, MainDashboardViewModel>> {
        override fun a(upstream: t<a_2<ParseError, Dashboard>>): t<a_2<ParseError, MainDashboardViewModel>> {
            return upstream.w(DefinitionMapper)
        }

        private object DefinitionMapper : h_2<a_2<ParseError, Dashboard>, a_2<ParseError, MainDashboardViewModel>> {
            override fun e(t: a_2<ParseError, Dashboard>): a_2<ParseError, MainDashboardViewModel>? {

                // a_2.b_2 values pass through untouched. Only a_2.c_2 carries a Dashboard to map.
                return when (t) {
                    is a_2.b_2 -> {
                        t
                    }
                    is a_2.c_2 -> {
                        val dashboard = t.a()

                        // Reports keep their list order, and each one gets its index in
                        // dashboard.reports. A null dateField becomes "", and a missing timeFrame
                        // or a span that is neither Int nor Double gives "". The last list holds
                        // every ReportTimeSpan value as text, in declaration order.
                        return a_2.c_2(MainDashboardViewModel(dashboard.id,
                                dashboard.title,
                                dashboard.isFavorite,
                                dashboard.owner,
                                dashboard.type,
                                dashboard.isMine,
                                dashboard.reports.mapIndexed { index, report ->
                                    MainDashboardReportViewModel(report.id,
                                            report.title,
                                            false,
                                            report.definition.dateField?:"",
                                            // the time span may arrive as an Int or a Double
                                            when (report.definition.timeFrame?.timeSpan) {
                                                is Int -> ReportTimeSpan.fromNumber(report.definition.timeFrame?.timeSpan as Int).toString()
                                                is Double -> ReportTimeSpan.fromNumber(report.definition.timeFrame?.timeSpan as Double).toString()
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
