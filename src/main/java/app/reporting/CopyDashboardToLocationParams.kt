/*
 * Inputs for copying one dashboard to several locations; description may be null.
 */
package app.reporting

import com.ralrolix.models.ObjectType

data class CopyDashboardToLocationParams(
        val id : String,
        val locationIds : List<String>,
        val copyAs: ObjectType,
        val title : String,
        val description: String?
)
