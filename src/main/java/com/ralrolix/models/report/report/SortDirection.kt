/*
 * Lists the three sort states. With generateAdapter false, no generated adapter is produced for
 * this enum.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SortDirection {
    Asc,
    Desc,
    Unsorted
}
