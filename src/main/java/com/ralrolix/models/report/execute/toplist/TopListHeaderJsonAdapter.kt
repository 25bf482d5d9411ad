/*
 * Reads and writes TopListHeader as a JSON object whose lowercase headers key holds an array of
 * strings. A JSON null for headers is kept as null, while a missing key falls back to the class
 * default; the flag below tells these two cases apart.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class TopListHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopListHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("headers")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "headers")

    override fun fromJson(reader: JsonReader): TopListHeader {
        var headers: List<String>? = null
        // Set whenever the key is seen, even with a null value; a duplicate key overwrites the
        // earlier list.
        var headers_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    headers = nullableListOfStringAdapter.fromJson(reader)
                    headers_set = true
                }
            }
        }
        reader.endObject()
        // Example: {"headers": ["a","b"]} yields that list, {"headers": null} yields null, and {}
        // yields the empty default.
        return TopListHeader(
            headers = if (headers_set) headers else TopListHeader().headers
        )
    }

    override fun toJson(writer: JsonWriter, topListHeader: TopListHeader?) {
        if (topListHeader == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("headers")
        nullableListOfStringAdapter.toJson(writer, topListHeader.headers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopListHeader)"
}
