/*
 * Moshi converters for ReportOperator that write the integer code and read a number, a numeric
 * string or a constant name.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class ReportOperatorAdapter
{
    @FromJson
    fun fromJson(value: Any) = when(value)
    {
        is String -> value.toIntOrNull()
            ?.let { int -> ReportOperator.values().first { int == it.value } }
            ?: ReportOperator.valueOf(value)
        is Double -> ReportOperator.values().first { value.toInt() == it.value }
        is Int -> ReportOperator.values().first { value == it.value }
        else -> throw JsonDataException("Cannot find enum value for ${value} of type ${value::class.java.name}")
    }

    @ToJson
    fun toJson(source: ReportOperator) = source.value
}
