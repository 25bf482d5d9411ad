/*
 * Reads and writes ReportDefinition as a JSON object with eight capitalised keys through Moshi.
 * The constructor resolves one delegate adapter per field type from the given Moshi. fromJson
 * matches each key against options, decodes the value with its delegate and records that the key
 * was present, then overlays the present values onto a default-constructed ReportDefinition via
 * copy. toJson writes the same keys in a fixed order with the same delegates, so its output can be
 * read back by fromJson.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDefinition>() {

    /**
     * selectName returns the position of the matched name in this list, so this order must stay
     * aligned with the branch numbers in fromJson; names must match exactly.
     */
    private val options = JsonReader.Options.of(
        "Entity",
        "Visualization",
        "Schema",
        "DateField",
        "TimeFrame",
        "Filters",
        "Locations",
        "Joins"
    )

    /**
     * Shared by Entity and DateField, since both are nullable strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "Entity")
    private val nullableVisualizationAdapter = moshi.adapter<Visualization?>(Visualization::class.java, emptySet(), "Visualization")
    /**
     * Unlike the other delegates, Schema is typed non-null, and fromJson rejects a JSON null for
     * it.
     */
    private val schemaAdapter = moshi.adapter<Schema>(Schema::class.java, emptySet(), "Schema")
    private val nullableTimeFrameAdapter = moshi.adapter<TimeFrame?>(TimeFrame::class.java, emptySet(), "TimeFrame")
    private val nullableListOfFilterAdapter = moshi.adapter<List<Filter>?>(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(), "Filters")
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Locations")
    private val nullableListOfJoinAdapter = moshi.adapter<List<Join>?>(Types.newParameterizedType(List::class.java, Join::class.java), emptySet(), "Joins")

    override fun toString() = "GeneratedJsonAdapter(ReportDefinition)"

    override fun fromJson(reader: JsonReader): ReportDefinition {
        reader.beginObject()
        // Flags record which nullable fields were present, so absent ones keep their defaults
        var entitySet = false
        var dateFieldSet = false
        var timeFrameSet = false
        var filtersSet = false
        var locationsSet = false
        var joinsSet = false
        var visualizationSet = false

        var entity: String? = null
        var visualization: Visualization? = null
        // Schema needs no presence flag: a value that is read is never null, so null here means
        // the key was absent.
        var schema: Schema? = null
        var dateField: String? = null
        var timeFrame: TimeFrame? = null
        var filters: List<Filter>? = null
        var locations: List<String>? = null
        var joins: List<Join>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entity = nullableStringAdapter.fromJson(reader)
                    entitySet = true
                }
                1 -> {
                    visualization = nullableVisualizationAdapter.fromJson(reader)
                    visualizationSet = true
                }
                2 -> {
                    // An explicit null for Schema aborts the whole read, with the JSON path in the
                    // message.
                    schema = schemaAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Schema' was null at ${reader.path}")
                }
                3 -> {
                    dateField = nullableStringAdapter.fromJson(reader)
                    dateFieldSet = true
                }
                4 -> {
                    timeFrame = nullableTimeFrameAdapter.fromJson(reader)
                    timeFrameSet = true
                }
                5 -> {
                    filters = nullableListOfFilterAdapter.fromJson(reader)
                    filtersSet = true
                }
                6 -> {
                    locations = nullableListOfStringAdapter.fromJson(reader)
                    locationsSet = true
                }
                7 -> {
                    joins = nullableListOfJoinAdapter.fromJson(reader)
                    joinsSet = true
                }
            }
        }
        reader.endObject()
        // Built with no arguments, so every ReportDefinition property has a default that absent
        // keys fall back to.
        val definition = ReportDefinition()
        // Presence, not nullness, decides each field: {"Entity": null} yields a null Entity, while
        // omitting Entity keeps the default's value.
        return definition.copy(
                Entity = if (entitySet) entity else definition.Entity,
                Visualization = if (visualizationSet) visualization else definition.Visualization,
                Schema = schema ?: definition.Schema,
                DateField = if (dateFieldSet) dateField else definition.DateField,
                TimeFrame = if (timeFrameSet) timeFrame else definition.TimeFrame,
                Filters = if (filtersSet) filters else definition.Filters,
                Locations = if (locationsSet) locations else definition.Locations,
                Joins = if (joinsSet) joins else definition.Joins)
    }

    override fun toJson(writer: JsonWriter, value: ReportDefinition?) {
        // Only non-null values are accepted; a nullable ReportDefinition must go through the
        // nullSafe wrapper.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, in the same order as options, using the same delegates that
        // fromJson reads with.
        writer.beginObject()
        writer.name("Entity")
        nullableStringAdapter.toJson(writer, value.Entity)
        writer.name("Visualization")
        nullableVisualizationAdapter.toJson(writer, value.Visualization)
        writer.name("Schema")
        schemaAdapter.toJson(writer, value.Schema)
        writer.name("DateField")
        nullableStringAdapter.toJson(writer, value.DateField)
        writer.name("TimeFrame")
        nullableTimeFrameAdapter.toJson(writer, value.TimeFrame)
        writer.name("Filters")
        nullableListOfFilterAdapter.toJson(writer, value.Filters)
        writer.name("Locations")
        nullableListOfStringAdapter.toJson(writer, value.Locations)
        writer.name("Joins")
        nullableListOfJoinAdapter.toJson(writer, value.Joins)
        writer.endObject()
    }
}
