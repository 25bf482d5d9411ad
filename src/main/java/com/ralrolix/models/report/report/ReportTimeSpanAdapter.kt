/*
 * Lets Moshi read a ReportTimeSpan from its Int value and write a span, number or string as a
 * string.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class ReportTimeSpanAdapter {

    /**
     * A ReportTimeSpan is written as its number in string form, and a Double is truncated first.
     * Any other type throws JsonDataException.
     */
    @ToJson
    fun toJson(source: Any) = when (source) {
        is String -> source
        is Int -> source.toString()
        is Double -> source.toInt().toString()
        is ReportTimeSpan -> source.value.toString()
        else -> throw JsonDataException("Cannot find enum value for $source of type ${source::class.java.name}")
    }

    @FromJson
    fun fromJson(value: Int): ReportTimeSpan {
        return ReportTimeSpan.values().first { value == it.value }
    }
}
