/*
 * Reads and writes ScheduleRaw as a JSON object through Moshi. The constructor fetches one
 * delegate adapter per field type from the supplied Moshi instance. The options table maps each
 * known key to an index that fromJson switches on. fromJson gathers values into local nullable
 * variables, then copies them onto a default ScheduleRaw so absent keys keep their defaults.
 * toJson writes all fifteen keys in a fixed order, reusing the same delegates that were looked up
 * once at construction.
 */
package com.ralrolix.models.schedules

import com.ralrolix.models.report.report.ScheduledReportRaw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScheduleRawJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleRaw>() {
  /**
   * selectName returns a matched key's position in this list, so the branch indices 0 to 14 in
   * fromJson must stay in step with it; a new key needs a branch with the next index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReportingScheduleID",
      "CompanyID", "CreatedDate", "ModifiedDate", "DeletedDate", "CreatedBy", "Paused",
      "Interval", "Day", "Time", "EmailMessage", "ReportingScheduleReports",
      "ReportingRecipients", "Reports", "IsMine")

  /**
   * Shared by ReportingScheduleID and EmailMessage, the two strings that may not be null.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "ReportingScheduleID")

  /**
   * Same String type as stringAdapter but typed nullable, so the five optional string fields can
   * hold an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "CompanyID")

  /**
   * Shared by Paused and IsMine.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "Paused")

  private val intervalTypeAdapter: JsonAdapter<IntervalType> =
      moshi.adapter(IntervalType::class.java, emptySet(), "Interval")

  /**
   * Shared by Day and Time.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "Day")

  /**
   * Types.newParameterizedType builds the full List<ReportingScheduleReport> type so Moshi can
   * supply a list adapter with the right element adapter; the two list adapters below follow the
   * same pattern.
   */
  private val listOfReportingScheduleReportAdapter:
      JsonAdapter<List<ReportingScheduleReport>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ReportingScheduleReport::class.java), emptySet(), "ReportingScheduleReports")

  private val listOfReportingRecipientAdapter: JsonAdapter<List<ReportingRecipient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportingRecipient::class.java),
      emptySet(), "ReportingRecipients")

  private val listOfScheduledReportRawAdapter: JsonAdapter<List<ScheduledReportRaw>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ScheduledReportRaw::class.java), emptySet(), "Reports")

  override fun fromJson(reader: JsonReader): ScheduleRaw {
    // Null here means the key has not been seen yet, which is why every local is nullable even
    // when the field is not.
    var ReportingScheduleID: String? = null
    var CompanyID: String? = null
    var CreatedDate: String? = null
    var ModifiedDate: String? = null
    var DeletedDate: String? = null
    var CreatedBy: String? = null
    var Paused: Boolean? = null
    var Interval: IntervalType? = null
    var Day: Int? = null
    var Time: Int? = null
    var EmailMessage: String? = null
    var ReportingScheduleReports: List<ReportingScheduleReport>? = null
    var ReportingRecipients: List<ReportingRecipient>? = null
    var Reports: List<ScheduledReportRaw>? = null
    var IsMine: Boolean? = null
    // The five optional strings need flags because null is a legal value for them. Without a flag,
    // an explicit null would look like an absent key and fall back to the empty-string default.
    // For example, {"CompanyID": null} yields CompanyID null, while {} yields "".
    var CompanyID_isSet = false
    var CreatedDate_isSet = false
    var ModifiedDate_isSet = false
    var DeletedDate_isSet = false
    var CreatedBy_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null field throws JsonDataException with the reader path
        // instead of using the default; branches 6 to 14 behave the same way.
        0 -> ReportingScheduleID = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'ReportingScheduleID' was null at ${reader.path}")
        1 -> {
          // Stored even when null; the flag records that the key was present.
          CompanyID = nullableStringAdapter.fromJson(reader)
          CompanyID_isSet = true
        }
        2 -> {
          CreatedDate = nullableStringAdapter.fromJson(reader)
          CreatedDate_isSet = true
        }
        3 -> {
          ModifiedDate = nullableStringAdapter.fromJson(reader)
          ModifiedDate_isSet = true
        }
        4 -> {
          DeletedDate = nullableStringAdapter.fromJson(reader)
          DeletedDate_isSet = true
        }
        5 -> {
          CreatedBy = nullableStringAdapter.fromJson(reader)
          CreatedBy_isSet = true
        }
        6 -> Paused = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Paused' was null at ${reader.path}")
        7 -> Interval = intervalTypeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Interval' was null at ${reader.path}")
        8 -> Day = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Day' was null at ${reader.path}")
        9 -> Time = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Time' was null at ${reader.path}")
        10 -> EmailMessage = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'EmailMessage' was null at ${reader.path}")
        11 -> ReportingScheduleReports = listOfReportingScheduleReportAdapter.fromJson(reader) ?:
            throw JsonDataException(
            "Non-null value 'ReportingScheduleReports' was null at ${reader.path}")
        12 -> ReportingRecipients = listOfReportingRecipientAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'ReportingRecipients' was null at ${reader.path}")
        13 -> Reports = listOfScheduledReportRawAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'Reports' was null at ${reader.path}")
        14 -> IsMine = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'IsMine' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is positioned just after this object.
    reader.endObject()
    // The default instance supplies the value for every key that was not read, and copy overrides
    // only what came from the JSON. For example, input {"Day": 3} yields Day 3, Interval Daily,
    // Time 0 and IsMine true.
    val result = ScheduleRaw()
    return result.copy(
        ReportingScheduleID = ReportingScheduleID ?: result.ReportingScheduleID,
        CompanyID = if (CompanyID_isSet) CompanyID else result.CompanyID,
        CreatedDate = if (CreatedDate_isSet) CreatedDate else result.CreatedDate,
        ModifiedDate = if (ModifiedDate_isSet) ModifiedDate else result.ModifiedDate,
        DeletedDate = if (DeletedDate_isSet) DeletedDate else result.DeletedDate,
        CreatedBy = if (CreatedBy_isSet) CreatedBy else result.CreatedBy,
        Paused = Paused ?: result.Paused,
        Interval = Interval ?: result.Interval,
        Day = Day ?: result.Day,
        Time = Time ?: result.Time,
        EmailMessage = EmailMessage ?: result.EmailMessage,
        ReportingScheduleReports = ReportingScheduleReports ?: result.ReportingScheduleReports,
        ReportingRecipients = ReportingRecipients ?: result.ReportingRecipients,
        Reports = Reports ?: result.Reports,
        IsMine = IsMine ?: result.IsMine
    )
  }

  override fun toJson(writer: JsonWriter, value: ScheduleRaw?) {
    // The adapter handles only non-null schedules, so a null value fails here before anything is
    // written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options table; fromJson matches by name, so it
    // does not rely on this order.
    writer.name("ReportingScheduleID")
    stringAdapter.toJson(writer, value.ReportingScheduleID)
    // A null optional string is written as a JSON null. With the writer's serializeNulls setting
    // off, Moshi drops such a name and value from the output.
    writer.name("CompanyID")
    nullableStringAdapter.toJson(writer, value.CompanyID)
    writer.name("CreatedDate")
    nullableStringAdapter.toJson(writer, value.CreatedDate)
    writer.name("ModifiedDate")
    nullableStringAdapter.toJson(writer, value.ModifiedDate)
    writer.name("DeletedDate")
    nullableStringAdapter.toJson(writer, value.DeletedDate)
    writer.name("CreatedBy")
    nullableStringAdapter.toJson(writer, value.CreatedBy)
    writer.name("Paused")
    booleanAdapter.toJson(writer, value.Paused)
    writer.name("Interval")
    intervalTypeAdapter.toJson(writer, value.Interval)
    writer.name("Day")
    intAdapter.toJson(writer, value.Day)
    writer.name("Time")
    intAdapter.toJson(writer, value.Time)
    writer.name("EmailMessage")
    stringAdapter.toJson(writer, value.EmailMessage)
    writer.name("ReportingScheduleReports")
    listOfReportingScheduleReportAdapter.toJson(writer, value.ReportingScheduleReports)
    writer.name("ReportingRecipients")
    listOfReportingRecipientAdapter.toJson(writer, value.ReportingRecipients)
    writer.name("Reports")
    listOfScheduledReportRawAdapter.toJson(writer, value.Reports)
    writer.name("IsMine")
    booleanAdapter.toJson(writer, value.IsMine)
    writer.endObject()
  }

  /**
   * The capacity only presizes the builder; the result is a fixed label naming this adapter.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScheduleRaw").append(')') }
}
