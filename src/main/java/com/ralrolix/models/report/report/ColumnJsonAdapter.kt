/*
 * Reads and writes Column objects as JSON objects with seven named properties, using one nullable
 * adapter per property type taken from the given Moshi. fromJson gathers each property into a
 * local and, for the four enum or object properties, keeps a flag that says whether the key
 * appeared. It then builds a Column with only FriendlyName and copies in the rest. toJson writes
 * all seven names in a fixed order, with null values kept or dropped according to the writer's
 * null setting. hasGrouping, inVisualization and sortOrder are never touched, so parsed columns
 * keep false, false and 0.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColumnJsonAdapter(moshi: Moshi) : JsonAdapter<Column>() {
    /**
     * An entry's position in this list is the number selectName returns, and the when branches in
     * fromJson match on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FriendlyName", "Field", "Expression", "Format", "Grouping", "Sort",
            "Summary")

    /**
     * Shared by the three String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "FriendlyName")
    private val nullableDisplayFormatAdapter: JsonAdapter<DisplayFormat?> = moshi.adapter(DisplayFormat::class.java, emptySet(), "Format")
    private val nullableGroupingAdapter: JsonAdapter<Grouping?> = moshi.adapter(Grouping::class.java, emptySet(), "Grouping")
    private val nullableSortAdapter: JsonAdapter<Sort?> = moshi.adapter(Sort::class.java, emptySet(), "Sort")
    private val nullableReportSummaryCalculationTypeAdapter: JsonAdapter<ReportSummaryCalculationType?> = moshi.adapter(ReportSummaryCalculationType::class.java, emptySet(), "Summary")

    override fun toString(): String = "GeneratedJsonAdapter(Column)"

    override fun fromJson(reader: JsonReader): Column {
        reader.beginObject()

        var FriendlyName: String? = null
        var Field: String? = null
        var Expression: String? = null

        var Format: DisplayFormat? = null
        // Each Set flag records that the key appeared even when its value was JSON null, so an
        // explicit null still replaces the default.
        var FormatSet: Boolean = false

        var Grouping: Grouping? = null
        var GroupingSet: Boolean = false

        var Sort: Sort? = null
        var SortSet: Boolean = false

        var Summary: ReportSummaryCalculationType? = null
        var SummarySet: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> FriendlyName = nullableStringAdapter.fromJson(reader)
                1 -> Field = nullableStringAdapter.fromJson(reader)
                2 -> Expression = nullableStringAdapter.fromJson(reader)
                3 -> {
                    Format = nullableDisplayFormatAdapter.fromJson(reader)
                    FormatSet = true
                }
                4 -> {
                    Grouping = nullableGroupingAdapter.fromJson(reader)
                    GroupingSet = true
                }
                5 -> {
                    Sort = nullableSortAdapter.fromJson(reader)
                    SortSet = true
                }
                6 -> {
                    Summary = nullableReportSummaryCalculationTypeAdapter.fromJson(reader)
                    SummarySet = true
                }
            }
        }
        reader.endObject()

        // FriendlyName has no default, so it is passed directly, and a missing key gives null.
        var result = Column(
                FriendlyName = FriendlyName
        )
        // Field and Expression use a null test instead of a flag; their defaults are null, so both
        // forms give the same result, e.g. {"Field":null} and no Field key both yield Field =
        // null.
        return result.copy(
                Field = (if (Field != null) Field else result.Field),
                Expression = (if (Expression != null) Expression else result.Expression),
                Format = if (FormatSet) Format else result.Format,
                Grouping = if (GroupingSet) Grouping else result.Grouping,
                Sort = if (SortSet) Sort else result.Sort,
                Summary = if (SummarySet) Summary else result.Summary
        )
    }

    /**
     * Throws on a null Column; the adapter must be wrapped with nullSafe() to accept nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value: Column?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("FriendlyName")
        nullableStringAdapter.toJson(writer, value.FriendlyName)
        writer.name("Field")
        nullableStringAdapter.toJson(writer, value.Field)
        writer.name("Expression")
        nullableStringAdapter.toJson(writer, value.Expression)
        writer.name("Format")
        nullableDisplayFormatAdapter.toJson(writer, value.Format)
        writer.name("Grouping")
        nullableGroupingAdapter.toJson(writer, value.Grouping)
        writer.name("Sort")
        nullableSortAdapter.toJson(writer, value.Sort)
        writer.name("Summary")
        nullableReportSummaryCalculationTypeAdapter.toJson(writer, value.Summary)
        writer.endObject()
    }
}
