/*
 * Converts ScheduledReportResponse to and from a JSON object with the keys Data and StatusCode.
 * Each value goes through an adapter taken from the Moshi instance given at construction. Reading
 * accepts the keys in any order and builds the response only after the object closes. Writing
 * emits both keys in a fixed order.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class ScheduledReportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledReportResponse>() {
    /**
     * Key table for selectName: index 0 is Data and index 1 is StatusCode, matching the when
     * branches below, so reordering one without the other sends values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    private val scheduleRawAdapter: JsonAdapter<ScheduleRaw> =
        moshi.adapter(ScheduleRaw::class.java, emptySet(), "Data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): ScheduledReportResponse {
        var data: ScheduleRaw? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"StatusCode":200,"Extra":1,"Data":{}} the branches run 1, -1, 0.
            // An unlisted key is skipped together with its value, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Data
                0 -> {
                    val result = scheduleRawAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                    data = result
                }

                // StatusCode
                1 -> {
                    val result = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                    statusCode = result

                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and fails here instead of yielding a
        // partly filled response.
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return ScheduledReportResponse(
            data,
            statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduledReportResponse?) {
        Objects.requireNonNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("Data")
        scheduleRawAdapter.toJson(writer, value!!.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ScheduledReportResponse")
        append(')')
    }
}
