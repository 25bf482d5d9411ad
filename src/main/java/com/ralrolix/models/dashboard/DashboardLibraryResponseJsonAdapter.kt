/*
 * Converts a DashboardLibraryResponse to and from a JSON object with the keys "Data" and
 * "StatusCode" using Moshi. When reading, fromJson matches each key against a fixed options table,
 * hands the list to a parameterized list adapter and the number to an Int adapter, and skips any
 * other key. It then requires both values to be present. When writing, toJson emits both keys in a
 * fixed order and rejects a null response.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardLibraryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardLibraryResponse>() {
    /**
     * The order here sets the indices that selectName returns: 0 for "Data", 1 for "StatusCode",
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    private val listOfDashboardLibraryRawAdapter: JsonAdapter<List<DashboardLibraryRaw>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DashboardLibraryRaw::class.java
            ), emptySet(), "Data"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = "GeneratedJsonAdapter(DashboardLibraryResponse)"

    override fun fromJson(reader: JsonReader): DashboardLibraryResponse {
        reader.beginObject()
        var data: List<DashboardLibraryRaw>? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, so the variable is never set to null. A
                // repeated key overwrites the earlier value.
                0 -> data = listOfDashboardLibraryRawAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'Data' was null at ${reader.path}"
                )

                1 -> statusCode = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'StatusCode' was null at ${reader.path}"
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here. For example,
        // {"StatusCode":200} throws for 'Data'.
        return DashboardLibraryResponse(
            Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
            StatusCode = statusCode ?: throw JsonDataException(
                "Required property 'StatusCode' missing at ${reader.path}"
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardLibraryResponse?) {
        // This adapter accepts only non-null values; a null must go through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        listOfDashboardLibraryRawAdapter.toJson(writer, value.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }
}
