/*
 * Reads and writes TopList as a JSON object with capitalised Headers and Records keys, handing
 * each to a nested list adapter built once from parameterized types. Records is an array of rows,
 * and each row is an array of Record objects decoded by the adapter Moshi resolves for Record.
 * Absent keys take TopList defaults and explicit nulls are kept, tracked by per-key flags.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class TopListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopList>() {
    /**
     * Names must match exactly, so a lowercase "headers" key is treated as unknown and skipped
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Headers", "Records")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "Headers")

    /**
     * The nested List<List<Record>> type lets Moshi build the outer and inner list adapters around
     * the Record adapter.
     */
    private val nullableListOfListOfRecordAdapter: JsonAdapter<List<List<Record>>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Record::class.java)),
        emptySet(), "Records")

    override fun fromJson(reader: JsonReader): TopList {
        var Headers: List<String>? = null
        var Records: List<List<Record>>? = null
        var Headers_set = false
        var Records_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Headers = nullableListOfStringAdapter.fromJson(reader)
                    Headers_set = true
                }
                1 -> {
                    Records = nullableListOfListOfRecordAdapter.fromJson(reader)
                    Records_set = true
                }
            }
        }
        reader.endObject()
        // Example: {"Records": [[{"Formatted":"1"}]]} gives one row with one Record whose Original
        // is its default, and Headers from the empty TopList default.
        return TopList(
            Headers = if (Headers_set) Headers else TopList().Headers,
            Records = if (Records_set) Records else TopList().Records
        )
    }

    override fun toJson(writer: JsonWriter, topList: TopList?) {
        if (topList == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Headers")
        nullableListOfStringAdapter.toJson(writer, topList.Headers)
        writer.name("Records")
        nullableListOfListOfRecordAdapter.toJson(writer, topList.Records)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopList)"
}
