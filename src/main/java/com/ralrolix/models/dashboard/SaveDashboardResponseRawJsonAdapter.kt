/*
 * Reads and writes a SaveDashboardResponseRaw, the wrapper that holds a Data object and an integer
 * StatusCode. fromJson reads the object's keys in any order and skips unknown ones. It passes the
 * Data value to the Moshi adapter for SaveDashboardResponse and the StatusCode value to the int
 * adapter. toJson always writes Data first and StatusCode second.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveDashboardResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<SaveDashboardResponseRaw>() {
    /**
     * Index 0 is Data and index 1 is StatusCode, and the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")
    private val saveDashboardResponseAdapter: JsonAdapter<SaveDashboardResponse> = moshi.adapter(SaveDashboardResponse::class.java, emptySet(), "Data")
    /**
     * StatusCode is a non-null Kotlin Int, so the primitive int type is requested here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): SaveDashboardResponseRaw {
        reader.beginObject()

        var Data: SaveDashboardResponse? = null
        var StatusCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The delegate adapter parses the whole nested object before the loop reads
                    // the next key, and an explicit null throws at once.
                    Data = saveDashboardResponseAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }
                1 -> {
                    StatusCode = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                }
            }
        }

        // Consumes the closing brace, so a caller reading an enclosing document can carry on after
        // this object.
        reader.endObject()

        // Both fields are required. A missing Data or StatusCode throws JsonDataException after the loop, so a
        // partial wrapper is never returned.
        var result = SaveDashboardResponseRaw(
                Data = Data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
                StatusCode = StatusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}"),
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: SaveDashboardResponseRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        saveDashboardResponseAdapter.toJson(writer, value_.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value_.StatusCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveDashboardResponseRaw)"
}
