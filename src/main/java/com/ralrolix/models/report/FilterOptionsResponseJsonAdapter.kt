/*
 * Reads and writes a FilterOptionsResponse as a JSON object with the keys Data and StatusCode.
 * Reading walks each key once and matches it against the prepared name options. It hands each
 * value to the list or int delegate adapter. The response is built only after the object is closed
 * and both values were found. Writing emits Data and then StatusCode through the same delegates.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class FilterOptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterOptionsResponse>() {

    /**
     * The index order here fixes the selectName results: 0 means Data, 1 means StatusCode, and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")
    private val listOfFilterOptionsRawAdapter: JsonAdapter<List<FilterOptionsRaw>> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterOptionsRaw::class.java), emptySet(), "Data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): FilterOptionsResponse {
        reader.beginObject()
        var data: List<FilterOptionsRaw>? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so
                    // {"Data":[],"StatusCode":200,"Extra":{}} still reads, and a repeated key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listOfFilterOptionsRawAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Data' was null at ${reader.path}"
                    )
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // Presence checks run after endObject, so key order does not matter, and
        // {"StatusCode":200} alone fails here on Data.
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return FilterOptionsResponse(data, statusCode)
    }

    override fun toJson(writer: JsonWriter, response: FilterOptionsResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        listOfFilterOptionsRawAdapter.toJson(writer, response.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterOptionsResponse)"
}
