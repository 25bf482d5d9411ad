/*
 * Report filter that pairs a column name with an operator, a value list and a data type.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.DataType

@JsonClass(generateAdapter = true)
data class Filter(
        val Column: String,
        val Operator: ReportOperator,
        val Values: List<String>,
        val DataType: DataType
)
