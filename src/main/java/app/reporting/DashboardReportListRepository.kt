package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.dashboard.model.ReportingRecipient2
import app.functional.a_2
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import e.a.a0.h_2
import e.a.t
import e.a.w

class DashboardReportListRepository (private val store: v<a_2<ParseError, Dashboard>, n>) :
        ObservableUseCase<String, a_2<ParseError, List<ReportingRecipient2>>>() {

    override fun fetchData(): t<a_2<ParseError, List<ReportingRecipient2>>> {
        return store.b(barcode).f(transform())
    }

    override fun getCachedData(): t<a_2<ParseError, List<ReportingRecipient2>>> {
        return store.get(barcode).f(transform())

    }

    /**
     * This is a getter, so each access rebuilds the key from the current params. It is built the
     * same way as the key in DashboardReportRepository.
     */
    private val barcode: n
        get() {
            return n("dashboard", params)
        }

    /**
     * This always returns the same ListTransformer object, which holds no state.
     */
    private fun transform(): w<a_2<ParseError, Dashboard>, a_2<ParseError, List<ReportingRecipient2>>> {
        return ListTransformer
    }

    private object ListTransformer :
            w<a_2<ParseError, Dashboard>, a_2<ParseError, List<ReportingRecipient2>>> {

        override fun a(upstream: t<a_2<ParseError, Dashboard>>): t<a_2<ParseError, List<ReportingRecipient2>>>? {
            return upstream.w(ListMapper)
        }

        private object ListMapper : h_2<a_2<ParseError, Dashboard>, a_2<ParseError, List<ReportingRecipient2>>> {
            override fun e(t: a_2<ParseError, Dashboard>): a_2<ParseError, List<ReportingRecipient2>> {
                // Only a_2.c_2 is mapped, and it keeps just the dashboard's shares. a_2.b_2 passes
                // through as is.
                return when (t) {
                    is a_2.c_2 -> a_2.c_2(t.a().shares)
                    is a_2.b_2 -> t
                }
            }
        }
    }
}
