/*
 * Converts Schema to and from JSON, reading Columns through a parameterized List-of-Column adapter
 * and Children through a delegated adapter. Both values may be JSON null, so separate flags record
 * whether each key was seen at all. A key that is present overrides the class default even when
 * its value is null, and an absent key keeps the default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SchemaJsonAdapter(moshi: Moshi) : JsonAdapter<Schema>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Columns", "Children")

    /**
     * A parameterized type is needed because List::class.java alone would not tell Moshi the
     * element type.
     */
    private val nullableListOfColumnAdapter: JsonAdapter<List<Column>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Column::class.java),
            emptySet(), "Columns")

    private val nullableChildrenAdapter: JsonAdapter<Children?> =
            moshi.adapter(Children::class.java, emptySet(), "Children")

    override fun fromJson(reader: JsonReader): Schema {
        var columnsValue: List<Column>? = null
        // The flag is needed because null is a legal value here. Without it, "Columns":null could
        // not be told apart from a missing key.
        var columnsSet: Boolean = false
        var childrenValue: Children? = null
        var childrenSet: Boolean = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    columnsValue = nullableListOfColumnAdapter.fromJson(reader)
                    columnsSet = true
                }
                1 -> {
                    childrenValue = nullableChildrenAdapter.fromJson(reader)
                    childrenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {} yields Columns as an empty list, while {"Columns":null} yields null.
        return Schema().copy(
                Columns = if (columnsSet) columnsValue else Schema().Columns,
                Children = if (childrenSet) childrenValue else Schema().Children)
    }

    override fun toJson(writer: JsonWriter, value: Schema?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Columns")
        nullableListOfColumnAdapter.toJson(writer, value.Columns)
        writer.name("Children")
        nullableChildrenAdapter.toJson(writer, value.Children)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Schema)"
}
