/*
 * Converts Children to and from JSON with Moshi, handing the column set to a Set<Column> adapter
 * taken from the supplied Moshi instance. Reading walks the object's names, keeps only Columns,
 * and falls back to the Children default when that key is absent. Writing always emits the Columns
 * key.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChildrenJsonAdapter(moshi: Moshi) : JsonAdapter<Children>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Columns")

    private val mutableSetOfColumnAdapter: JsonAdapter<Set<Column>> = moshi.adapter(
            Types.newParameterizedType(MutableSet::class.java, Column::class.java), emptySet(), "Columns")

    override fun toString(): String = "GeneratedJsonAdapter(Children)"

    override fun fromJson(reader: JsonReader): Children {
        reader.beginObject()

        var Columns: Set<Column>? = null

        while (reader.hasNext()) {
            // Names outside the options list give -1 and are skipped together with their values,
            // so extra keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> Columns = mutableSetOfColumnAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'Columns' was null at ${reader.path}")
            }
        }
        reader.endObject()

        var result = Children()
        // A missing Columns key leaves the local null, so the empty default set from Children() is
        // kept.
        return result.copy(
                Columns = (Columns ?: result.Columns)
        )
    }

    override fun toJson(writer: JsonWriter, value: Children?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Columns")
        mutableSetOfColumnAdapter.toJson(writer, value.Columns)
        writer.endObject()
    }
}
