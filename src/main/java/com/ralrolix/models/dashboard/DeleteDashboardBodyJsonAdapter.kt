/*
 * Maps DeleteDashboardBody to and from a JSON object with one required string key, "DashboardID".
 * Reading skips every other key and throws JsonDataException when the ID is null or missing.
 * Writing a null body throws NullPointerException.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteDashboardBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteDashboardBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("DashboardID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "DashboardID")

    override fun toString(): String = "GeneratedJsonAdapter(DeleteDashboardBody)"

    override fun fromJson(reader: JsonReader): DeleteDashboardBody {
        // The local starts as null so that, after the loop, a key that never appeared can be told
        // apart from one that was read.
        var DashboardID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"DashboardID":null}, fails here with the current reader
                // path in the message.
                0 -> DashboardID = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'DashboardID' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"Other":1} leaves DashboardID null, so construction stops with the
        // "Required property 'DashboardID' missing" error.
        return DeleteDashboardBody(
            DashboardID = DashboardID ?: throw JsonDataException(
                "Required property 'DashboardID' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteDashboardBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DashboardID")
        stringAdapter.toJson(writer, value.DashboardID)
        writer.endObject()
    }
}
