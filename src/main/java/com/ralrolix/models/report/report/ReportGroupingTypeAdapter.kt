/*
 * Moshi converters for ReportGroupingType that write the integer code and read either a constant
 * name or a number.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class ReportGroupingTypeAdapter
{
    // JSON numbers arrive as Double, so 2.0 maps to DateRange; a number or name with no match
    // throws.
    @FromJson
    fun fromJson(value: Any) = when(value)
    {
        is String -> ReportGroupingType.valueOf(value)
        is Double -> ReportGroupingType.values().first { value.toInt() == it.value }
        else -> throw JsonDataException("Cannot find enum value for ${value} of type ${value::class.java.name}")
    }

    @ToJson
    fun toJson(source: ReportGroupingType) = source.value
}
