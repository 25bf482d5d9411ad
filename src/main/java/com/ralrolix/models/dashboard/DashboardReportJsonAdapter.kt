/*
 * Converts DashboardReport to and from JSON with Moshi; because DashboardReport is annotated
 * @JsonClass(generateAdapter = true), Moshi finds this class by its name. All four fields are
 * non-null but optional: a JSON null throws, while an absent key keeps the data class default, an
 * empty string or 0. fromJson gathers the values into local variables and then copies them over a
 * default DashboardReport. toJson writes all four keys in declaration order.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardReport>() {
    /**
     * Indices 0 to 3 follow this order and pick the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ReportingDashboardReportID", "DashboardID", "ReportID",
            "ReportDashboardPosition")

    /**
     * One adapter serves all three String IDs; the label names only the first.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ReportingDashboardReportID")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ReportDashboardPosition")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DashboardReport {
        // Here null means the key was absent. Unlike DashboardRawJsonAdapter there are no set
        // flags, because none of these fields accepts null.
        var ReportingDashboardReportID: String? = null
        var DashboardID: String? = null
        var ReportID: String? = null
        var ReportDashboardPosition: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _ReportingDashboardReportID = stringAdapter.fromJson(reader)
                    if (_ReportingDashboardReportID == null) {
                        throw JsonDataException("Non-null value " +
                                "'ReportingDashboardReportID' was null at ${reader.path}")
                    } else {
                        ReportingDashboardReportID = _ReportingDashboardReportID
                    }
                }
                1 -> {
                    val _DashboardID = stringAdapter.fromJson(reader)
                    if (_DashboardID == null) {
                        throw JsonDataException(
                            "Non-null value 'DashboardID' was null at ${reader.path}")
                    } else {
                        DashboardID = _DashboardID
                    }
                }
                2 -> {
                    val _ReportID = stringAdapter.fromJson(reader)
                    if (_ReportID == null) {
                        throw JsonDataException(
                            "Non-null value 'ReportID' was null at ${reader.path}")
                    } else {
                        ReportID = _ReportID
                    }
                }
                3 -> {
                    // The null check catches an explicit JSON null; a missing key is handled by
                    // the default in the copy below.
                    val _ReportDashboardPosition = intAdapter.fromJson(reader)
                    if (_ReportDashboardPosition == null) {
                        throw JsonDataException("Non-null value 'ReportDashboardPosition' was " +
                                "null at ${reader.path}")
                    } else {
                        ReportDashboardPosition = _ReportDashboardPosition
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"ReportID": "r1", "Extra": 5} skips Extra and returns empty strings for
        // ReportingDashboardReportID and DashboardID, ReportID r1 and position 0. Duplicate keys
        // overwrite each other, so the last one wins.
        val result = DashboardReport()
        return result.copy(
            ReportingDashboardReportID = ReportingDashboardReportID
                ?: result.ReportingDashboardReportID,
            DashboardID = DashboardID ?: result.DashboardID,
            ReportID = ReportID ?: result.ReportID,
            ReportDashboardPosition = ReportDashboardPosition ?: result.ReportDashboardPosition
        )
    }

    /**
     * Writing always emits all four names, since none of the fields can be null.
     */
    override fun toJson(writer: JsonWriter, value: DashboardReport?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("ReportingDashboardReportID")
        stringAdapter.toJson(writer, value.ReportingDashboardReportID)
        writer.name("DashboardID")
        stringAdapter.toJson(writer, value.DashboardID)
        writer.name("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.name("ReportDashboardPosition")
        intAdapter.toJson(writer, value.ReportDashboardPosition)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 only pre-sizes the builder; GeneratedJsonAdapter(DashboardReport) is
        // 37 characters.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("DashboardReport").append(")")
        }
    }
}
