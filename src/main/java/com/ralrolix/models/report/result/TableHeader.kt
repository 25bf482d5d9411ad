/*
 * Holds one column header of a report result table. Moshi generates its JSON adapter, and each
 * property's default applies when the JSON leaves out that key.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass
import com.ralrolix.models.report.report.Sort

@JsonClass(generateAdapter = true)
data class TableHeader(
    val DataType: String? = "",
    val Description: String? = "",
    val Expression: String? = "",
    val Field: String? = "",
    val Format: Int? = 0,
    val FriendlyName: String? = "",
    val Hidden: Boolean = false,
    val ID: String? = "",
    val LinkFormat: String? = "",
    val OriginalIndex: Int? = 0,
    val Sort: Sort? = Sort(),
    val Summary: Any? = ""
)
