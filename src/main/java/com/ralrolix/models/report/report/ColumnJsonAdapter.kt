package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

class ColumnJsonAdapter(moshi: v) : h_2<Column>() {
    /**
     * Each name's position here is its branch number in fromJson; reorder both together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("FriendlyName", "Field", "Expression", "Format", "Grouping", "Sort",
            "Summary")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, emptySet(), "FriendlyName")
    private val nullableDisplayFormatAdapter: h_2<DisplayFormat?> = moshi.f(DisplayFormat::class.java, emptySet(), "Format")
    private val nullableGroupingAdapter: h_2<Grouping?> = moshi.f(Grouping::class.java, emptySet(), "Grouping")
    private val nullableSortAdapter: h_2<Sort?> = moshi.f(Sort::class.java, emptySet(), "Sort")
    private val nullableReportSummaryCalculationTypeAdapter: h_2<ReportSummaryCalculationType?> = moshi.f(ReportSummaryCalculationType::class.java, emptySet(), "Summary")

    override fun toString(): String = "GeneratedJsonAdapter(Column)"

    override fun fromJson(reader: m_2): Column {
        reader.e()

        var FriendlyName: String? = null
        var Field: String? = null
        var Expression: String? = null

        var Format: DisplayFormat? = null
        // The Set flags let an explicit JSON null override a default, unlike Field and Expression,
        // which fall back on null; all defaults are null, so both give the same result.
        var FormatSet: Boolean = false

        var Grouping: Grouping? = null
        var GroupingSet: Boolean = false

        var Sort: Sort? = null
        var SortSet: Boolean = false

        var Summary: ReportSummaryCalculationType? = null
        var SummarySet: Boolean = false

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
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
        reader.i()

        // FriendlyName has no default, so it must go to the constructor; the copy then applies
        // every other key that was read and keeps defaults for the rest.
        var result = Column(
                FriendlyName = FriendlyName
        )
        return result.copy(
                Field = (if (Field != null) Field else result.Field),
                Expression = (if (Expression != null) Expression else result.Expression),
                Format = if (FormatSet) Format else result.Format,
                Grouping = if (GroupingSet) Grouping else result.Grouping,
                Sort = if (SortSet) Sort else result.Sort,
                Summary = if (SummarySet) Summary else result.Summary
        )
    }

    override fun toJson(writer: s, value: Column?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every listed property is passed on, nulls included; hasGrouping, inVisualization and
        // sortOrder are never written or read, so parsed columns always get their defaults.
        writer.e()
        writer.T("FriendlyName")
        nullableStringAdapter.toJson(writer, value.FriendlyName)
        writer.T("Field")
        nullableStringAdapter.toJson(writer, value.Field)
        writer.T("Expression")
        nullableStringAdapter.toJson(writer, value.Expression)
        writer.T("Format")
        nullableDisplayFormatAdapter.toJson(writer, value.Format)
        writer.T("Grouping")
        nullableGroupingAdapter.toJson(writer, value.Grouping)
        writer.T("Sort")
        nullableSortAdapter.toJson(writer, value.Sort)
        writer.T("Summary")
        nullableReportSummaryCalculationTypeAdapter.toJson(writer, value.Summary)
        writer.k()
    }
}
