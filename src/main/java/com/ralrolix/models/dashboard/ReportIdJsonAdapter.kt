/*
 * Serializes ReportId as a JSON object holding one "ReportID" string and parses it back using
 * Moshi's String adapter. Unknown keys are skipped when reading. A null or absent ID throws
 * JsonDataException, and a null ReportId throws when writing.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ReportID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ReportID")

    override fun toString(): String = "GeneratedJsonAdapter(ReportId)"

    override fun fromJson(reader: JsonReader): ReportId {
        var ReportID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected at once, so the later missing-key check only catches a
                // key that was absent.
                0 -> ReportID = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'ReportID' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "ReportID" key, such as {}, reaches this point with ReportID null and
        // throws.
        return ReportId(
            ReportID = ReportID ?: throw JsonDataException("Required property 'ReportID' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportId?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.endObject()
    }
}
