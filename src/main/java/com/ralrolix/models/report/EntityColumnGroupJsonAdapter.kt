/*
 * Converts EntityColumnGroup to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and hands each value to a nested adapter. It builds the group only
 * after the object closes, and only if all three properties were read. toJson writes the same
 * three keys in the same order.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class EntityColumnGroupJsonAdapter(moshi: Moshi) : JsonAdapter<EntityColumnGroup>() {
    /**
     * selectName returns positions in this table, so 0 is Columns, 1 is Name and 2 is SortIndex;
     * reordering it breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Columns", "Name", "SortIndex")

    /**
     * Each set element is decoded by the adapter this Moshi instance supplies for EntityColumn.
     */
    private val setOfEntityColumnAdapter: JsonAdapter<Set<EntityColumn>> = moshi.adapter(Types.newParameterizedType(Set::class.java,
        EntityColumn::class.java), emptySet(), "Columns")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "SortIndex")

    public override fun toString(): String = "GeneratedJsonAdapter(EntityColumnGroup)"

    public override fun fromJson(reader: JsonReader): EntityColumnGroup {
        var Columns: Set<EntityColumn>? = null
        var Name: String? = null
        var SortIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Columns = setOfEntityColumnAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'Columns' was null at ${reader.path}")
                }
                1 -> {
                    Name = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'Name' was null at ${reader.path}")
                }
                2 -> {
                    SortIndex = intAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'SortIndex' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which throws here; an explicit JSON
        // null has already thrown inside the loop. A repeated key keeps its last value.
        return EntityColumnGroup(
                Columns = Columns ?: throw JsonDataException("Required property 'Columns' missing at ${reader.path}"),
                Name = Name ?: throw JsonDataException("Required property 'Name' missing at ${reader.path}"),
                SortIndex = SortIndex ?: throw JsonDataException("Required property 'SortIndex' missing at ${reader.path}")
        )
    }

    public override fun toJson(writer: JsonWriter, value: EntityColumnGroup?) {
        // Null is rejected; callers that must write null have to wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Columns")
        setOfEntityColumnAdapter.toJson(writer, value.Columns)
        writer.name("Name")
        stringAdapter.toJson(writer, value.Name)
        writer.name("SortIndex")
        intAdapter.toJson(writer, value.SortIndex)
        writer.endObject()
    }
}
