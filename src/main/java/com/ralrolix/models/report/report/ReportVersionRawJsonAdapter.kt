/*
 * Converts ReportVersionRaw to and from a JSON object by hand with Moshi. fromJson walks the
 * object's names and matches each against options by position. It hands each value to a per-type
 * adapter taken from the Moshi instance at construction, and skips unknown names. Any known field
 * that appears must be non-null, and Definition must be present. Other absent fields fall back to
 * the same defaults the data class declares, while toJson writes all six names in a fixed order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.ObjectType


class ReportVersionRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportVersionRaw>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 5 in fromJson depend
     * on this exact order; adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ReportID",
        "OriginReportID",
        "Definition",
        "Favorited",
        "Hidden",
        "ReportType"
    )

    /**
     * One String adapter serves both ReportID and OriginReportID.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "ReportID"
    )

    private val reportDefinitionAdapter: JsonAdapter<ReportDefinition> = moshi.adapter(
        ReportDefinition::class.java,
        emptySet(), "Definition"
    )

    /**
     * Shared by Favorited and Hidden.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "Favorited"
    )

    private val objectTypeAdapter: JsonAdapter<ObjectType> = moshi.adapter(
        ObjectType::class.java,
        emptySet(), "ReportType"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportVersionRaw)"
    }

    override fun fromJson(reader: JsonReader): ReportVersionRaw {
        reader.beginObject()
        // Each local starts null so that, after the loop, null means the name never appeared in
        // the object; a repeated name simply overwrites the earlier value.
        var reportID: String? = null
        var originReportID: String? = null
        var definition: ReportDefinition? = null
        var favorited: Boolean? = null
        var hidden: Boolean? = null
        var reportType: ObjectType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names: both the name and its value are skipped so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter means the JSON held an explicit null; unlike an
                    // absent field, this throws instead of taking the default.
                    reportID = stringAdapter.fromJson(reader)
                    if (reportID == null) {
                        throw JsonDataException(
                            "Non-null value 'ReportID' was null at ${reader.path}"
                        )
                    }
                }
                1 -> {
                    originReportID = stringAdapter.fromJson(reader)
                    if (originReportID == null) {
                        throw JsonDataException(
                            "Non-null value 'OriginReportID' was null at ${reader.path}"
                        )
                    }
                }
                2 -> {
                    definition = reportDefinitionAdapter.fromJson(reader)
                    if (definition == null) {
                        throw JsonDataException("Non-null value 'Definition' was null at ${reader.path}")
                    }
                }
                3 -> {
                    favorited = booleanAdapter.fromJson(reader)
                    if (favorited == null) {
                        throw JsonDataException("Non-null value 'Favorited' was null at ${reader.path}")
                    }
                }
                4 -> {
                    hidden = booleanAdapter.fromJson(reader)
                    if (hidden == null) {
                        throw JsonDataException("Non-null value 'Hidden' was null at ${reader.path}")
                    }
                }
                5 -> {
                    reportType = objectTypeAdapter.fromJson(reader)
                    if (reportType == null) {
                        throw JsonDataException("Non-null value 'ReportType' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        // Definition has no default in the data class, so its absence is the only missing-field
        // error; for example {"Definition":{...}} alone yields ReportID "", Favorited false,
        // Hidden false and ReportType Custom.
        if (definition == null) {
            throw JsonDataException("Required property 'Definition' missing at ${reader.path}")
        }
        // Properties absent from the JSON keep the class defaults
        return ReportVersionRaw(Definition = definition).copy(reportID ?: "",
                        originReportID ?: "",
                        definition,
                        favorited ?: false,
                        hidden ?: false,
                        reportType ?: ObjectType.Custom
                )
    }

    /**
     * Every field is written, defaults included; only a null ReportVersionRaw itself is rejected,
     * so callers that need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, raw: ReportVersionRaw?) {
        if (raw == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportID")
        stringAdapter.toJson(writer, raw.ReportID)
        writer.name("OriginReportID")
        stringAdapter.toJson(writer, raw.OriginReportID)
        writer.name("Definition")
        reportDefinitionAdapter.toJson(writer, raw.Definition)
        writer.name("Favorited")
        booleanAdapter.toJson(writer, raw.Favorited)
        writer.name("Hidden")
        booleanAdapter.toJson(writer, raw.Hidden)
        writer.name("ReportType")
        objectTypeAdapter.toJson(writer, raw.ReportType)
        writer.endObject()
    }
}
