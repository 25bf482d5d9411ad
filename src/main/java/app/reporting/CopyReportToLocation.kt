/*
 * Sends a copy-to-location request for a report through ReportApi. It sends the My scope when
 * copyAs is Custom and the Company scope for every other ObjectType.
 */
package app.reporting

import app.dashboard.model.ReportScope
import app.network.reporting.ReportApi
import com.ralrolix.models.CopyToLocationPostBody
import com.ralrolix.models.ObjectType
import io.reactivex.Completable

class CopyReportToLocation(private val client: ReportApi) {

    fun copy(params: CopyReportToLocationParams): Completable {
        return client.copyToLocation(
            params.id,
            CopyToLocationPostBody(
                params.locationIds,
                if (params.copyAs == ObjectType.Custom) ReportScope.My.toString() else ReportScope.Company.toString(), params.description, params.title
            )
        )
    }
}
