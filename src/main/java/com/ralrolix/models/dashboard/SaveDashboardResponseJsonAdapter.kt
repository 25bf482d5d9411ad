/*
 * Reads and writes a SaveDashboardResponse as a JSON object with one string key, DashboardID.
 * fromJson walks the object's keys, keeps the last DashboardID value it sees and skips any other
 * key along with its value. toJson writes the key back and rejects a null response.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is required: fromJson throws JsonDataException instead of returning a response without a
 * DashboardID.
 */
class SaveDashboardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaveDashboardResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DashboardID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "DashboardID")

    override fun fromJson(reader: JsonReader): SaveDashboardResponse {
        reader.beginObject()

        var DashboardID: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for example "Extra": 5, are consumed along with their values
                    // so the reader stays in step with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here at once; if the key repeats, the later value
                    // replaces the earlier one.
                    DashboardID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'DashboardID' was null at ${reader.path}")
                }
            }
        }

        reader.endObject()

        var result = SaveDashboardResponse(
                DashboardID = DashboardID ?: throw JsonDataException("Required property 'DashboardID' missing at ${reader.path}"),
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: SaveDashboardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DashboardID")
        stringAdapter.toJson(writer, value_.DashboardID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveDashboardResponse)"
}
