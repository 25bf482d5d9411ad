/*
 * Reads and writes ReportEntity as a JSON object with the keys Columns, Groups and FriendlyName.
 * Each value goes to a child adapter that the Moshi instance resolves once, in the constructor.
 * fromJson walks the object's keys and collects the three values into nullable locals. It builds
 * the entity only after endObject, so every key must be present and none may be null. toJson
 * writes the same three keys in a fixed order.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ReportEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson depend on this order: Columns is 0, Groups 1 and FriendlyName 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Columns", "Groups", "FriendlyName")

    /**
     * Because the JSON array is decoded into a Set, duplicate column entries collapse according to
     * EntityColumn equality.
     */
    private val setOfEntityColumnAdapter: JsonAdapter<Set<EntityColumn>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, EntityColumn::class.java), emptySet(), "Columns")

    private val listOfEntityColumnGroupAdapter: JsonAdapter<List<EntityColumnGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EntityColumnGroup::class.java), emptySet(), "Groups")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "FriendlyName")

    override fun toString(): String = "GeneratedJsonAdapter(ReportEntity)"

    override fun fromJson(reader: JsonReader): ReportEntity {
        reader.beginObject()
        var columns: Set<EntityColumn>? = null
        var groups: List<EntityColumnGroup>? = null
        var friendlyName: String? = null

        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> columns = setOfEntityColumnAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Columns' was null at ${reader.path}")
                1 -> groups = listOfEntityColumnGroupAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Groups' was null at ${reader.path}")
                2 -> friendlyName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'FriendlyName' was null at ${reader.path}")
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Absence is checked only here, after the whole object is consumed. An explicit null was
        // already rejected inside the loop, so the two cases raise different messages.
        return ReportEntity(
            Columns = columns ?: throw JsonDataException("Required property 'Columns' missing at ${reader.path}"),
            Groups = groups ?: throw JsonDataException("Required property 'Groups' missing at ${reader.path}"),
            FriendlyName = friendlyName ?: throw JsonDataException("Required property 'FriendlyName' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportEntity?) {
        // Only non-null values are written; callers that hold a nullable entity must use the
        // nullSafe wrapper.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Columns")
        setOfEntityColumnAdapter.toJson(writer, value.Columns)
        writer.name("Groups")
        listOfEntityColumnGroupAdapter.toJson(writer, value.Groups)
        writer.name("FriendlyName")
        stringAdapter.toJson(writer, value.FriendlyName)
        writer.endObject()
    }
}
