/*
 * Maps SendScheduleBody to and from a JSON object holding one string key, ReportingScheduleID.
 * fromJson scans every key, keeps only that one, skips the rest and then requires the key to have
 * been seen. toJson writes an object containing just that key.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class SendScheduleBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendScheduleBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ReportingScheduleID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ReportingScheduleID")

    override fun fromJson(reader: JsonReader): SendScheduleBody {
        var reportingScheduleID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With {"a":1,"ReportingScheduleID":"x"} the loop takes -1 and then 0, ending with
            // reportingScheduleID equal to x. A second occurrence of the key would replace that
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // ReportingScheduleID
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'ReportingScheduleID' was null at ${reader.path}")
                    reportingScheduleID = result
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared, because an explicit null value has already failed
        // inside the loop.
        if (reportingScheduleID == null) {
            throw JsonDataException("Required property 'ReportingScheduleID' missing at ${reader.path}")
        }

        return SendScheduleBody(
            ReportingScheduleID = reportingScheduleID
        )
    }

    override fun toJson(writer: JsonWriter, value: SendScheduleBody?) {
        Objects.requireNonNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("ReportingScheduleID")
        stringAdapter.toJson(writer, value!!.ReportingScheduleID)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SendScheduleBody")
        append(')')
    }
}
