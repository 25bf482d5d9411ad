/*
 * Loads a dashboard through a Store keyed by a "dashboard" BarCode and maps a successful result
 * into a DashboardViewModel, passing parse errors through unchanged.
 */
package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class DashboardUseCase(private val store: Store<Either<ParseError, Dashboard>, BarCode>) {

    fun getDashboard(params: String): Single<Either<ParseError, DashboardViewModel>> {
        // The params string is the BarCode key, so each distinct value is cached separately. Each
        // report is reduced to its id and title.
        return store.get(BarCode("dashboard", params)).map { dashboard ->
            when(dashboard) {
                is Either.Right -> Either.Right(DashboardViewModel(
                    dashboard.value.id,
                        dashboard.value.title,
                        dashboard.value.description,
                        dashboard.value.type,
                        dashboard.value.reports.map { DashboardReportViewModel(it.id, it.title) }
                ))
                is Either.Left -> dashboard
            }
        }
    }
}
