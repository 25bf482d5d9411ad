/*
 * Inputs for copying an object to several locations as a given type.
 */
package app.reporting

import com.ralrolix.models.ObjectType

data class CopyReportToLocationParams constructor(
    val id: String,
    val locationIds: List<String>,
    val copyAs: ObjectType,
    val title: String,
    val description: String?
)
