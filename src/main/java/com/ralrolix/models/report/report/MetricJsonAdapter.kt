/*
 * Converts Metric to and from JSON objects whose keys match its property names. fromJson reads
 * keys in any order into locals and notes for each whether the key appeared. It then copies those
 * values over a default Metric, so absent keys keep the data class defaults while keys present
 * with null become null. toJson writes all seven keys in a fixed order. Nested values go through
 * adapters taken from the Moshi instance at construction, so that instance must be able to supply
 * adapters for DisplayFormat, Grouping, Sort and ReportSummaryCalculationType.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetricJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Metric>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson; reordering one without the other assigns values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Expression", "Field", "Format", "FriendlyName", "Grouping", "Sort", "Summary")

    /**
     * This single nullable String adapter is shared by Expression, Field and FriendlyName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Expression")

    private val nullableDisplayFormatAdapter: JsonAdapter<DisplayFormat?> = moshi.adapter(DisplayFormat::class.java, emptySet(), "Format")

    private val nullableGroupingAdapter: JsonAdapter<Grouping?> = moshi.adapter(Grouping::class.java, emptySet(), "Grouping")

    private val nullableSortAdapter: JsonAdapter<Sort?> = moshi.adapter(Sort::class.java, emptySet(), "Sort")

    private val nullableReportSummaryCalculationTypeAdapter: JsonAdapter<ReportSummaryCalculationType?> = moshi.adapter(ReportSummaryCalculationType::class.java, emptySet(), "Summary")

    override fun fromJson(reader: JsonReader): Metric {
        // Each value has a companion Set flag because a null local cannot tell an absent key from
        // an explicit JSON null.
        var expression: String? = null
        var expressionSet = false
        var afield: String? = null
        var aFieldSet = false
        var format: DisplayFormat? = null
        var formatSet = false
        var friendlyName: String? = null
        var friendlyNameSet = false
        var grouping: Grouping? = null
        var groupingSet = false
        var sort: Sort? = null
        var sortSet = false
        var summary: ReportSummaryCalculationType? = null
        var summarySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its later occurrence overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    expression = nullableStringAdapter.fromJson(reader)
                    expressionSet = true
                }

                1 -> {
                    afield = nullableStringAdapter.fromJson(reader)
                    aFieldSet = true
                }

                2 -> {
                    format = nullableDisplayFormatAdapter.fromJson(reader)
                    formatSet = true
                }

                3 -> {
                    friendlyName = nullableStringAdapter.fromJson(reader)
                    friendlyNameSet = true
                }

                4 -> {
                    grouping = nullableGroupingAdapter.fromJson(reader)
                    groupingSet = true
                }

                5 -> {
                    sort = nullableSortAdapter.fromJson(reader)
                    sortSet = true
                }

                6 -> {
                    summary = nullableReportSummaryCalculationTypeAdapter.fromJson(reader)
                    summarySet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // unrecognised keys are passed over instead of being read as data.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from Metric() takes the defaults from the data class itself. Example: {"Field":
        // null} yields Field = null but Expression = "", Format = DisplayFormat.String and Summary
        // = ReportSummaryCalculationType.None.
        val result = Metric()
        return result.copy(
            Expression = if (expressionSet) expression else result.Expression,
            Field = if (aFieldSet) afield else result.Field,
            Format = if (formatSet) format else result.Format,
            FriendlyName = if (friendlyNameSet) friendlyName else result.FriendlyName,
            Grouping = if (groupingSet) grouping else result.Grouping,
            Sort = if (sortSet) sort else result.Sort,
            Summary = if (summarySet) summary else result.Summary,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Metric?,
    ) {
        // A null Metric is refused here; callers that must write null use the nullSafe() wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones; whether a null pair actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Expression")
        nullableStringAdapter.toJson(writer, value.Expression)
        writer.name("Field")
        nullableStringAdapter.toJson(writer, value.Field)
        writer.name("Format")
        nullableDisplayFormatAdapter.toJson(writer, value.Format)
        writer.name("FriendlyName")
        nullableStringAdapter.toJson(writer, value.FriendlyName)
        writer.name("Grouping")
        nullableGroupingAdapter.toJson(writer, value.Grouping)
        writer.name("Sort")
        nullableSortAdapter.toJson(writer, value.Sort)
        writer.name("Summary")
        nullableReportSummaryCalculationTypeAdapter.toJson(writer, value.Summary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Metric)"
}
