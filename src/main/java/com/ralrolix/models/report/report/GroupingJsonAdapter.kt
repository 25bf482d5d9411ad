package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class GroupingJsonAdapter(
  moshi: v
  ) : h_2<Grouping>() {
  /**
   * The order of these names fixes the indices in fromJson, from 0 for Type to 4 for Ranges.
   */
  private val options: m_2.a_2 =
      m_2.a_2.a("Type", "Field", "TimeSpanOption", "IncrementOption",
      "Ranges")

  private val reportGroupingTypeAdapter: h_2<ReportGroupingType> =
      moshi.f(ReportGroupingType::class.java, h0.b(), "Type")

  /**
   * This one adapter reads and writes both Field and IncrementOption.
   */
  private val nullableStringAdapter: h_2<String?> =
      moshi.f(String::class.java, h0.b(), "Field")

  private val nullableReportGroupingDateTimeSpanAdapter:
      h_2<ReportGroupingDateTimeSpan?> =
      moshi.f(ReportGroupingDateTimeSpan::class.java, h0.b(), "TimeSpanOption")

  private val nullableListOfRangeAdapter:
      h_2<List<Range>?> =
      moshi.f(y.j(List::class.java, Range::class.java), h0.b(),
      "Ranges")

  override fun toString(): String = "GeneratedJsonAdapter(Grouping)"

  override fun fromJson(reader: m_2): Grouping {
    reader.e()
    var Type: ReportGroupingType? = null
    // Each Set flag tells an explicit JSON null apart from a missing key. For example, "Field":
    // null gives null, while no Field key keeps the default "".
    var fieldSet: Boolean = false
    var Field: String? = null
    var timeSpanOptionSet: Boolean = false
    var TimeSpanOption: ReportGroupingDateTimeSpan? = null
    var incrementOptionSet: Boolean = false
    var IncrementOption: String? = null
    var rangesSet: Boolean = false
    var Ranges: List<Range>? = null
    while (reader.v()) {
      when (reader.n0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.r0()
          reader.s0()
        }
        0 -> {
          // Type cannot be null, so an explicit null fails, but a missing Type falls back to Term.
          Type = reportGroupingTypeAdapter.fromJson(reader) ?:
            throw j_2("Non-null value 'Type' was null at ${reader.m()}")
        }
        1 -> {
          Field = nullableStringAdapter.fromJson(reader)
          fieldSet = true
        }
        2 -> {
          TimeSpanOption = nullableReportGroupingDateTimeSpanAdapter.fromJson(reader)
          timeSpanOptionSet = true
        }
        3 -> {
          IncrementOption = nullableStringAdapter.fromJson(reader)
          incrementOptionSet = true
        }
        4 -> {
          Ranges = nullableListOfRangeAdapter.fromJson(reader)
          rangesSet = true
        }
      }
    }
    reader.i()
    val __grouping = Grouping()
    // Arguments are positional and must follow the constructor order of Grouping.
    return __grouping.copy(
        Type ?: __grouping.Type,
        if (fieldSet) Field else __grouping.Field,
        if (timeSpanOptionSet) TimeSpanOption else
            __grouping.TimeSpanOption,
        if (incrementOptionSet) IncrementOption else
            __grouping.IncrementOption,
        if (rangesSet) Ranges else __grouping.Ranges
      )
  }

  override fun toJson(writer: s, grouping: Grouping?) {
    // A null Grouping is rejected instead of being written.
    if (grouping == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.T("Type")
    reportGroupingTypeAdapter.toJson(writer, grouping.Type)
    writer.T("Field")
    nullableStringAdapter.toJson(writer, grouping.Field)
    writer.T("TimeSpanOption")
    nullableReportGroupingDateTimeSpanAdapter.toJson(writer, grouping.TimeSpanOption)
    writer.T("IncrementOption")
    nullableStringAdapter.toJson(writer, grouping.IncrementOption)
    writer.T("Ranges")
    nullableListOfRangeAdapter.toJson(writer, grouping.Ranges)
    writer.k()
  }
}
