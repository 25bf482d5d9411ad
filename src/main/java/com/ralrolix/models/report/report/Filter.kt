package com.ralrolix.models.report.report

import c.i.b.i_2

import com.ralrolix.models.report.DataType

/**
 * All four properties are required and have no defaults; Values may be empty.
 */
@i_2(generateAdapter = true)
data class Filter(
        val Column: String,
        val Operator: ReportOperator,
        val Values: List<String>,
        val DataType: DataType
)
