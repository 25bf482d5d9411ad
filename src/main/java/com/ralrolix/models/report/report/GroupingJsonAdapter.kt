/*
 * Converts Grouping to and from a JSON object keyed by property name. fromJson sends each key, by
 * its index in options, to a typed adapter fetched once from the Moshi instance at construction,
 * and skips unknown keys. Presence flags let an explicit null override a default while a missing
 * key keeps it. The result is a copy of a default Grouping, and toJson writes all five keys in one
 * fixed order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class GroupingJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<Grouping>() {
  /**
   * Positions here are the indices selectName returns, so this order must stay in step with when
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Type", "Field", "TimeSpanOption", "IncrementOption",
      "Ranges")

  private val reportGroupingTypeAdapter: JsonAdapter<ReportGroupingType> =
      moshi.adapter(ReportGroupingType::class.java, emptySet(), "Type")

  /**
   * Shared by Field and IncrementOption, since both are nullable strings with no qualifier
   * annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "Field")

  private val nullableReportGroupingDateTimeSpanAdapter:
      JsonAdapter<ReportGroupingDateTimeSpan?> =
      moshi.adapter(ReportGroupingDateTimeSpan::class.java, emptySet(), "TimeSpanOption")

  private val nullableListOfRangeAdapter:
      JsonAdapter<List<Range>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Range::class.java), emptySet(),
      "Ranges")

  override fun toString(): String = "GeneratedJsonAdapter(Grouping)"

  override fun fromJson(reader: JsonReader): Grouping {
    reader.beginObject()
    var Type: ReportGroupingType? = null
    // Without a flag, a JSON null for TimeSpanOption could not be told apart from an absent key,
    // and the Month default would be used instead.
    var fieldSet: Boolean = false
    var Field: String? = null
    var timeSpanOptionSet: Boolean = false
    var TimeSpanOption: ReportGroupingDateTimeSpan? = null
    var incrementOptionSet: Boolean = false
    var IncrementOption: String? = null
    var rangesSet: Boolean = false
    var Ranges: List<Range>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Type has no flag: a missing key leaves it null so the default Term is used, but an
          // explicit null is rejected here.
          Type = reportGroupingTypeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Type' was null at ${reader.path}")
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
    reader.endObject()
    // Copy arguments are positional and must follow the constructor order; for example {"Field":
    // null} gives Field null, Type Term and TimeSpanOption Month.
    val __grouping = Grouping()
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

  override fun toJson(writer: JsonWriter, grouping: Grouping?) {
    if (grouping == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Type")
    reportGroupingTypeAdapter.toJson(writer, grouping.Type)
    writer.name("Field")
    nullableStringAdapter.toJson(writer, grouping.Field)
    writer.name("TimeSpanOption")
    nullableReportGroupingDateTimeSpanAdapter.toJson(writer, grouping.TimeSpanOption)
    writer.name("IncrementOption")
    nullableStringAdapter.toJson(writer, grouping.IncrementOption)
    writer.name("Ranges")
    nullableListOfRangeAdapter.toJson(writer, grouping.Ranges)
    writer.endObject()
  }
}
