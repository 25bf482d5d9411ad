package com.ralrolix.models.report

import c.i.b.i_2

/**
 * Columns is a Set, so equality ignores column order; Groups order counts.
 */
@i_2(generateAdapter = true)
data class ReportEntity(
    val Columns: Set<EntityColumn>,
    val Groups: List<EntityColumnGroup>,
    val FriendlyName: String,
)
