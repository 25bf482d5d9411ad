/*
 * Reads and writes the UserHistoryResponseRaw envelope. Data is delegated to the adapter Moshi
 * supplies for UserHistoryResponse, and StatusCode to its Int adapter. fromJson fills two local
 * slots while scanning the members in any order. It builds the result only after endObject, so
 * both members must have appeared by then.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class UserHistoryResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<UserHistoryResponseRaw>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    /**
     * The trailing field name is passed to Moshi's lookup for use when it reports that no adapter
     * fits. The nested adapter does the actual parsing of Data.
     */
    private val userHistoryResponseAdapter: JsonAdapter<UserHistoryResponse> =
        moshi.adapter<UserHistoryResponse>(UserHistoryResponse::class.java, emptySet(), "Data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UserHistoryResponseRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): UserHistoryResponseRaw {
        var data: UserHistoryResponse? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Both members are required and non-null: an explicit null fails inside this loop, and
            // an absent member fails when the result is built. Any other member is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = userHistoryResponseAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                1 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
            }
        }
        reader.endObject()
        return UserHistoryResponseRaw(
                Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
                StatusCode = statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}"))
    }

    /**
     * Passing null throws rather than writing a JSON null. Output order is always Data then
     * StatusCode, whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, value_: UserHistoryResponseRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        userHistoryResponseAdapter.toJson(writer, value_.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value_.StatusCode)
        writer.endObject()
    }
}
