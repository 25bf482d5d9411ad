/*
 * Converts SchedulePostBody to and from a JSON object with seven keys. Recipient and report lists
 * are read through Moshi adapters for their element types. Interval is the only required key.
 * Paused, Day, Time and both lists may be absent but never null, and EmailMessage alone may hold
 * an explicit null. Absent keys fall back to the constructor defaults, and writing always emits
 * all seven names in declaration order.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SchedulePostBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedulePostBody>() {

  /**
   * Branch numbers 0 to 6 in fromJson match these positions, so names must be added or reordered
   * in step with the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("EmailMessage", "Paused", "Interval", "Day", "Time",
      "ReportingRecipients", "ReportingScheduleReports")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "EmailMessage")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "Paused")

  private val intervalTypeAdapter: JsonAdapter<IntervalType> =
      moshi.adapter(IntervalType::class.java, emptySet(), "Interval")

  /**
   * Reused for both Day and Time.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "Day")

  private val listOfReportingRecipientAdapter: JsonAdapter<List<ReportingRecipient>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, ReportingRecipient::class.java),
      emptySet(), "ReportingRecipients")

  private val listOfReportingScheduleReportAdapter: JsonAdapter<List<ReportingScheduleReport>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, ReportingScheduleReport::class.java),
      emptySet(), "ReportingScheduleReports")

  override fun fromJson(reader: JsonReader): SchedulePostBody {
    // Only EmailMessage needs a Set flag, since it is the one field where null is a legal value;
    // for the others a null local can only mean the key was absent.
    var EmailMessageSet: Boolean = false
    var EmailMessage: String? = null
    var Paused: Boolean? = null
    var Interval: IntervalType? = null
    var Day: Int? = null
    var Time: Int? = null
    var ReportingRecipients: List<ReportingRecipient>? = null
    var ReportingScheduleReports: List<ReportingScheduleReport>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          EmailMessage = nullableStringAdapter.fromJson(reader)
          EmailMessageSet = true
        }
        1 -> Paused = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Paused' was null at ${reader.path}")
        // An explicit null Interval fails here and an absent one fails after the loop, so Interval
        // never takes a default.
        2 -> Interval = intervalTypeAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Interval' was null at ${reader.path}")
        3 -> Day = intAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Day' was null at ${reader.path}")
        4 -> Time = intAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Time' was null at ${reader.path}")
        5 -> ReportingRecipients = listOfReportingRecipientAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'ReportingRecipients' was null at ${reader.path}")
        6 -> ReportingScheduleReports = listOfReportingScheduleReportAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'ReportingScheduleReports' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked before construction because Interval has no constructor default, and the result
    // instance below cannot be built without it.
    if (Interval == null) {
      throw JsonDataException("Required property 'Interval' missing at ${reader.path}")
    }
    // Fields absent from the JSON keep the constructor defaults.
    val result = SchedulePostBody(Interval = Interval)
    // With only Interval and "Day":3 in the JSON, the result has Day 3, Paused false, Time 0,
    // EmailMessage null and empty recipient and report lists.
    return result.copy(
        EmailMessage = if (EmailMessageSet) EmailMessage else result.EmailMessage,
        Paused = Paused ?: result.Paused,
        Day = Day ?: result.Day,
        Time = Time ?: result.Time,
        ReportingRecipients = ReportingRecipients ?: result.ReportingRecipients,
        ReportingScheduleReports = ReportingScheduleReports ?: result
        .ReportingScheduleReports)
  }

  override fun toJson(writer: JsonWriter, value: SchedulePostBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmailMessage")
    nullableStringAdapter.toJson(writer, value.EmailMessage)
    writer.name("Paused")
    // Paused, Day and Time are always written, so default false and 0 values appear in the output
    // rather than being omitted.
    booleanAdapter.toJson(writer, value.Paused)
    writer.name("Interval")
    intervalTypeAdapter.toJson(writer, value.Interval)
    writer.name("Day")
    intAdapter.toJson(writer, value.Day)
    writer.name("Time")
    intAdapter.toJson(writer, value.Time)
    writer.name("ReportingRecipients")
    listOfReportingRecipientAdapter.toJson(writer, value.ReportingRecipients)
    writer.name("ReportingScheduleReports")
    listOfReportingScheduleReportAdapter.toJson(writer, value.ReportingScheduleReports)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SchedulePostBody)"
}
