/*
 * Sends a copy-to-location request for a dashboard. A Custom copyAs maps to the My scope and every
 * other ObjectType to Company, with the description and title passed along.
 */
package app.reporting

import app.dashboard.model.ReportScope
import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.CopyToLocationPostBody
import com.ralrolix.models.ObjectType
import io.reactivex.Completable

class CopyDashboardToLocation(private val client: ReportingDashboardApi) {

    fun copy(params: CopyDashboardToLocationParams): Completable {
      return client.copyToLocation(
          params.id,
          CopyToLocationPostBody(
              params.locationIds,
              if(params.copyAs == ObjectType.Custom) ReportScope.My.toString() else ReportScope.Company.toString(),params.description,params.title
          ))
    }

}
