/*
 * Parses and writes ScheduledReportRaw, using one String adapter for both ReportID and Title and a
 * delegated adapter for the nested SlimDefinition. Definition is mandatory, while an absent
 * ReportID or Title falls back to the data class's defaults. An explicit JSON null for any of the
 * three is an error. The object is built in two steps so that the defaults come from the class
 * itself rather than being repeated here.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduledReportRawJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledReportRaw>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ReportID", "Title", "Definition")

    /**
     * Serves both ReportID and Title, since they share the same type and have no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ReportID")

    private val slimDefinitionAdapter: JsonAdapter<SlimDefinition> =
            moshi.adapter(SlimDefinition::class.java, emptySet(), "Definition")

    override fun fromJson(reader: JsonReader): ScheduledReportRaw {
        var reportIDValue: String? = null
        var titleValue: String? = null
        var definitionValue: SlimDefinition? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reportIDValue = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'ReportID' was null at ${reader.path}")
                1 -> titleValue = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Title' was null at ${reader.path}")
                2 -> definitionValue = slimDefinitionAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                                "Non-null value 'Definition' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Building with only Definition lets the constructor supply the defaults for ReportID and
        // Title.
        val result = ScheduledReportRaw(
                Definition = definitionValue ?: throw JsonDataException(
                        "Required property 'Definition' missing at ${reader.path}"))
        // copy replaces a default only where a key was read. For example,
        // {"Title":"Weekly","Definition":{}} keeps Title as Weekly and leaves ReportID at its
        // class default.
        return result.copy(
                ReportID = reportIDValue ?: result.ReportID,
                Title = titleValue ?: result.Title)
    }

    override fun toJson(writer: JsonWriter, value: ScheduledReportRaw?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson always writes all three keys, so defaulted values come out as explicit strings.
        writer.beginObject()
        writer.name("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.name("Title")
        stringAdapter.toJson(writer, value.Title)
        writer.name("Definition")
        slimDefinitionAdapter.toJson(writer, value.Definition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScheduledReportRaw)"
}
