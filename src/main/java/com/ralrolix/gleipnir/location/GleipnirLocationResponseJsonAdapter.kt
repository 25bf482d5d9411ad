/*
 * Reads and writes GleipnirLocationResponse as a JSON object keyed by Data. It hands the list of
 * GleipnirLocation elements to an adapter obtained from the supplied Moshi. fromJson requires Data
 * to be present and non-null and skips any other key, while toJson writes only that key.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GleipnirLocationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GleipnirLocationResponse>() {
    /**
     * selectName returns 0 for Data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data")

    private val listOfGleipnirLocationAdapter: JsonAdapter<List<GleipnirLocation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GleipnirLocation::class.java),
        emptySet(), "Data")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GleipnirLocationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GleipnirLocationResponse {
        var data: List<GleipnirLocation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If Data appears twice, the later value replaces the earlier one.
                0 -> data = listOfGleipnirLocationAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no Data, such as {}, throws here after the whole object has been
        // consumed.
        return GleipnirLocationResponse(
            Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: GleipnirLocationResponse?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        listOfGleipnirLocationAdapter.toJson(writer, value_.Data)
        writer.endObject()
    }
}
