/*
 * Reads and writes ScheduledReportsResponse as a JSON object whose Data key holds an array of
 * ScheduleRaw and whose StatusCode key holds an integer. fromJson gathers both values in any key
 * order, ignores unknown keys and builds the response once the object is closed. toJson writes
 * Data and then StatusCode.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Objects

class ScheduledReportsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledReportsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    /**
     * The adapter is looked up by a parameterized List type because a raw List would lose the
     * element type that tells Moshi how to read each entry.
     */
    private val listOfScheduleRawAdapter: JsonAdapter<List<ScheduleRaw>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleRaw::class.java), emptySet(), "Data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): ScheduledReportsResponse {
        var data: List<ScheduleRaw>? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options: 0 for Data, 1 for StatusCode, and -1 for
            // any other key, whose name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Data
                0 -> {
                    val result = listOfScheduleRawAdapter.fromJson(reader)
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
        // An empty array still counts as present, leaving data as an empty list, so only a missing
        // Data key fails here.
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return ScheduledReportsResponse(
            Data = data,
            StatusCode = statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduledReportsResponse?) {
        // A null value fails before anything is written, so the writer is never left with an
        // opened object.
        Objects.requireNonNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("Data")
        listOfScheduleRawAdapter.toJson(writer, value!!.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ScheduledReportsResponse")
        append(')')
    }
}
