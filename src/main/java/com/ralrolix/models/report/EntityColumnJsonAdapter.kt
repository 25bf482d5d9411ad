/*
 * Converts EntityColumn to and from JSON with Moshi. fromJson reads thirteen known keys into
 * nullable locals. It builds a base EntityColumn from DataType and the four nullable properties,
 * then copies it, replacing each remaining property only when its key was read. Keys missing from
 * the input therefore keep the constructor defaults. toJson writes every property under a fixed
 * key order.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.report.report.DisplayFormat


class EntityColumnJsonAdapter(moshi: Moshi) : JsonAdapter<EntityColumn>() {
    /**
     * Positions in this table are the branch numbers in fromJson; for example, "SortIndex" is 11
     * and "AccessDenied" is 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FriendlyName", "Description", "ElasticName", "Type",
            "DataType", "Included", "Required", "Group", "DisplayFormat", "ListType", "LinkFormat",
            "SortIndex", "AccessDenied")

    /**
     * This one non-null String adapter serves both FriendlyName and ElasticName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "FriendlyName")

    /**
     * Same String type but declared nullable, so Description and Group accept JSON null without
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "Description")

    /**
     * Serves both Type and SortIndex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "Type")

    private val dataTypeAdapter: JsonAdapter<DataType> = moshi.adapter(DataType::class.java, emptySet(), "DataType")

    /**
     * Serves Included, Required and AccessDenied.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "Included")

    private val nullableDisplayFormatAdapter: JsonAdapter<DisplayFormat?> =
            moshi.adapter(DisplayFormat::class.java, emptySet(), "DisplayFormat")

    private val nullableListableTypeAdapter: JsonAdapter<ListableType?> =
            moshi.adapter(ListableType::class.java, emptySet(), "ListType")

    /**
     * Typed as Any, so LinkFormat takes whatever structure Moshi's built-in object adapter
     * produces: maps, lists, strings, booleans, or a Double for any JSON number.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "LinkFormat")

    public override fun toString(): String = "GeneratedJsonAdapter(EntityColumn)"

    public override fun fromJson(reader: JsonReader): EntityColumn {
        var FriendlyName: String? = null
        var Description: String? = null
        var ElasticName: String? = null
        var Type: Int? = null
        var DataType: DataType? = null
        var Included: Boolean? = null
        var Required: Boolean? = null
        var Group: String? = null
        var DisplayFormat: DisplayFormat? = null
        var ListType: ListableType? = null
        var LinkFormat: Any? = null
        var SortIndex: Int? = null
        var AccessDenied: Boolean? = null
        // LinkFormat may legitimately be null, so track whether it was present at all
        var LinkFormatSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null property throws here rather than falling
                // back to the default.
                0 -> FriendlyName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'FriendlyName' was null at ${reader.path}")
                // An explicit null and an absent key both leave Description null.
                1 -> Description = nullableStringAdapter.fromJson(reader)
                2 -> ElasticName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'ElasticName' was null at ${reader.path}")
                3 -> Type = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Type' was null at ${reader.path}")
                4 -> DataType = dataTypeAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'DataType' was null at ${reader.path}")
                5 -> Included = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Included' was null at ${reader.path}")
                6 -> Required = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Required' was null at ${reader.path}")
                7 -> Group = nullableStringAdapter.fromJson(reader)
                8 -> DisplayFormat = nullableDisplayFormatAdapter.fromJson(reader)
                9 -> ListType = nullableListableTypeAdapter.fromJson(reader)
                10 -> {
                    LinkFormat = nullableAnyAdapter.fromJson(reader)
                    LinkFormatSet = true
                }
                11 -> SortIndex = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'SortIndex' was null at ${reader.path}")
                12 -> AccessDenied = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'AccessDenied' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // DataType is the only property whose absence throws. Description, Group, DisplayFormat
        // and ListType pass through as read and are null when absent.
        val result = EntityColumn(
            DataType = DataType ?: throw JsonDataException("Required property 'DataType' missing at ${reader.path}"),
            Description = Description,
            Group = Group,
            DisplayFormat = DisplayFormat,
            ListType = ListType
        )
        // Each elvis keeps the base object's default when its key was absent. An input holding
        // only DataType yields all defaults, while adding "SortIndex":3 changes only SortIndex to
        // 3. LinkFormat is chosen by its flag instead, so an explicit null replaces the default.
        return result.copy(
            FriendlyName = FriendlyName ?: result.FriendlyName,
            ElasticName = ElasticName ?: result.ElasticName,
            Type = Type ?: result.Type,
            Included = Included ?: result.Included,
            Required = Required ?: result.Required,
            LinkFormat = if (LinkFormatSet) LinkFormat else result.LinkFormat,
            SortIndex = SortIndex  ?: result.SortIndex,
            AccessDenied = AccessDenied ?: result.AccessDenied
        )
    }

    public override fun toJson(writer: JsonWriter, value: EntityColumn?) {
        // Null is rejected; callers that must write null have to wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named. For nullable properties holding null, the writer's serializeNulls
        // setting decides whether the key is written as null or dropped.
        writer.beginObject()
        writer.name("FriendlyName")
        stringAdapter.toJson(writer, value.FriendlyName)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("ElasticName")
        stringAdapter.toJson(writer, value.ElasticName)
        writer.name("Type")
        intAdapter.toJson(writer, value.Type)
        writer.name("DataType")
        dataTypeAdapter.toJson(writer, value.DataType)
        writer.name("Included")
        booleanAdapter.toJson(writer, value.Included)
        writer.name("Required")
        booleanAdapter.toJson(writer, value.Required)
        writer.name("Group")
        nullableStringAdapter.toJson(writer, value.Group)
        writer.name("DisplayFormat")
        nullableDisplayFormatAdapter.toJson(writer, value.DisplayFormat)
        writer.name("ListType")
        nullableListableTypeAdapter.toJson(writer, value.ListType)
        writer.name("LinkFormat")
        // The Any adapter picks its output form from the runtime type of the stored value.
        nullableAnyAdapter.toJson(writer, value.LinkFormat)
        writer.name("SortIndex")
        intAdapter.toJson(writer, value.SortIndex)
        writer.name("AccessDenied")
        booleanAdapter.toJson(writer, value.AccessDenied)
        writer.endObject()
    }
}
