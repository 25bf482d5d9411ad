package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import com.ralrolix.models.report.report.DisplayFormat

import g.s.h0

class EntityColumnJsonAdapter(moshi: v) : h_2<EntityColumn>() {
    /**
     * Names are matched by position, so this order must match the when branches below, from 0
     * FriendlyName to 12 AccessDenied.
     */
    private val options: m_2.a_2 = m_2.a_2.a("FriendlyName", "Description", "ElasticName", "Type",
            "DataType", "Included", "Required", "Group", "DisplayFormat", "ListType", "LinkFormat",
            "SortIndex", "AccessDenied")

    /**
     * Adapters are shared: strings serve FriendlyName and ElasticName, ints serve Type and
     * SortIndex, booleans serve Included, Required and AccessDenied.
     */
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, h0.b(), "FriendlyName")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, h0.b(),
            "Description")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, h0.b(), "Type")

    private val dataTypeAdapter: h_2<DataType> = moshi.f(DataType::class.java, h0.b(), "DataType")

    private val booleanAdapter: h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, h0.b(),
            "Included")

    private val nullableDisplayFormatAdapter: h_2<DisplayFormat?> =
            moshi.f(DisplayFormat::class.java, h0.b(), "DisplayFormat")

    private val nullableListableTypeAdapter: h_2<ListableType?> =
            moshi.f(ListableType::class.java, h0.b(), "ListType")

    /**
     * LinkFormat has no fixed type, so it is read as Any? and may hold null.
     */
    private val nullableAnyAdapter: h_2<Any?> = moshi.f(Any::class.java, h0.b(), "LinkFormat")

    public override fun toString(): String = "GeneratedJsonAdapter(EntityColumn)"

    public override fun fromJson(reader: m_2): EntityColumn {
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
        reader.e()
        while (reader.v()) {
            // Non-null fields throw on an explicit JSON null. Description, Group, DisplayFormat,
            // ListType and LinkFormat accept null instead.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> FriendlyName = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'FriendlyName' was null at ${reader.m()}")
                1 -> Description = nullableStringAdapter.fromJson(reader)
                2 -> ElasticName = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'ElasticName' was null at ${reader.m()}")
                3 -> Type = intAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Type' was null at ${reader.m()}")
                4 -> DataType = dataTypeAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'DataType' was null at ${reader.m()}")
                5 -> Included = booleanAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Included' was null at ${reader.m()}")
                6 -> Required = booleanAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Required' was null at ${reader.m()}")
                7 -> Group = nullableStringAdapter.fromJson(reader)
                8 -> DisplayFormat = nullableDisplayFormatAdapter.fromJson(reader)
                9 -> ListType = nullableListableTypeAdapter.fromJson(reader)
                // The flag is set even when the value read is null, so an explicit null is told
                // apart from an absent key.
                10 -> {
                    LinkFormat = nullableAnyAdapter.fromJson(reader)
                    LinkFormatSet = true
                }
                11 -> SortIndex = intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'SortIndex' was null at ${reader.m()}")
                12 -> AccessDenied = booleanAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'AccessDenied' was null at ${reader.m()}")
            }
        }
        reader.i()
        // DataType is the only required field, and its absence throws. Description, Group,
        // DisplayFormat and ListType are passed as read, so absent and null both give null.
        val result = EntityColumn(
            DataType = DataType ?: throw j_2("Required property 'DataType' missing at ${reader.m()}"),
            Description = Description,
            Group = Group,
            DisplayFormat = DisplayFormat,
            ListType = ListType
        )
        // Every other field keeps EntityColumn's default unless the JSON supplies it. For example,
        // {"DataType": ..., "SortIndex": 3} gives SortIndex 3 and leaves the rest at their
        // defaults. A LinkFormat sent as null replaces its default with null; an omitted one keeps
        // the default.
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

    public override fun toJson(writer: s, value: EntityColumn?) {
        // Null input throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, nullable ones included, in the same order as options.
        writer.e()
        writer.T("FriendlyName")
        stringAdapter.toJson(writer, value.FriendlyName)
        writer.T("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.T("ElasticName")
        stringAdapter.toJson(writer, value.ElasticName)
        writer.T("Type")
        intAdapter.toJson(writer, value.Type)
        writer.T("DataType")
        dataTypeAdapter.toJson(writer, value.DataType)
        writer.T("Included")
        booleanAdapter.toJson(writer, value.Included)
        writer.T("Required")
        booleanAdapter.toJson(writer, value.Required)
        writer.T("Group")
        nullableStringAdapter.toJson(writer, value.Group)
        writer.T("DisplayFormat")
        nullableDisplayFormatAdapter.toJson(writer, com.ralrolix.models.report.report.DisplayFormat)
        writer.T("ListType")
        nullableListableTypeAdapter.toJson(writer, value.ListType)
        writer.T("LinkFormat")
        nullableAnyAdapter.toJson(writer, value.LinkFormat)
        writer.T("SortIndex")
        intAdapter.toJson(writer, value.SortIndex)
        writer.T("AccessDenied")
        booleanAdapter.toJson(writer, value.AccessDenied)
        writer.k()
    }
}
