/*
 * Converts DeleteScheduleBody to and from a JSON object whose single key is ReportingScheduleID,
 * reading the string through an adapter that Moshi supplies. Unknown keys are skipped, and a
 * missing or null ID fails with JsonDataException.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteScheduleBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteScheduleBody>() {
    /**
     * Index 0 from selectName maps to ReportingScheduleID; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ReportingScheduleID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ReportingScheduleID")

    override fun fromJson(reader: JsonReader): DeleteScheduleBody {
        var reportingScheduleID: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than left for the missing-key
                    // check below.
                    reportingScheduleID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ReportingScheduleID' was null at ${reader.path}")
                }
                -1 -> {
                    // Both the name and the value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteScheduleBody(
                ReportingScheduleID = reportingScheduleID ?: throw JsonDataException("Required property 'ReportingScheduleID' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteScheduleBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportingScheduleID")
        stringAdapter.toJson(writer, value.ReportingScheduleID)
        writer.endObject()
    }

    /**
     * Capacity 42 only presizes the builder; the text is GeneratedJsonAdapter(DeleteScheduleBody).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DeleteScheduleBody").append(')')
    }
}
