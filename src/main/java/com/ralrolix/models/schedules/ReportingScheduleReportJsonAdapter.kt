/*
 * Converts ReportingScheduleReport objects to and from JSON objects with six named fields. Each
 * field's value goes through an adapter taken from the Moshi instance passed to the constructor.
 * Reading requires ReportID and fails on a null for it. For the other five fields, reading tells
 * an explicit null apart from an absent key. Writing emits all six names in a fixed order and
 * rejects a null report.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportingScheduleReportJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportingScheduleReport>() {

  /**
   * Name positions here are the indexes selectName returns, so branches 0 to 5 in fromJson must
   * follow this exact order. Reordering names without renumbering the branches sends values to the
   * wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ReportingScheduleReportID", "ReportingScheduleID", "ReportID",
      "FileType", "FileContentType", "PaperSize")

  /**
   * Shared by the three optional string fields: ReportingScheduleReportID, ReportingScheduleID and
   * PaperSize.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ReportingScheduleReportID")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "ReportID")

  private val nullableReportingFileTypeAdapter: JsonAdapter<ReportingFileType?> =
      moshi.adapter(ReportingFileType::class.java, emptySet(), "FileType")

  private val nullableFileContentTypeAdapter: JsonAdapter<FileContentType?> =
      moshi.adapter(FileContentType::class.java, emptySet(), "FileContentType")

  override fun fromJson(reader: JsonReader): ReportingScheduleReport {
    // Each Set flag records that the key appeared, even with a null value, because a null local
    // alone cannot tell an explicit null from a missing key.
    var ReportingScheduleReportIDSet: Boolean = false
    var ReportingScheduleIDSet: Boolean = false
    var FileTypeSet: Boolean = false
    var FileContentTypeSet: Boolean = false
    var PaperSizeSet: Boolean = false
    var ReportingScheduleID: String? = null
    var ReportingScheduleReportID: String? = null
    var ReportID: String? = null
    var FileType: ReportingFileType? = null
    var FileContentType: FileContentType? = null
    var PaperSize: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ReportingScheduleReportID = nullableStringAdapter.fromJson(reader)
          ReportingScheduleReportIDSet = true
        }
        1 -> {
          ReportingScheduleID = nullableStringAdapter.fromJson(reader)
          ReportingScheduleIDSet = true
        }
        // A repeated key overwrites the earlier value in every branch, so the last occurrence
        // wins; an explicit null here fails at once rather than at the missing-property check.
        2 -> ReportID = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'ReportID' was null at ${reader.path}")
        3 -> {
          FileType = nullableReportingFileTypeAdapter.fromJson(reader)
          FileTypeSet = true
        }
        4 -> {
          FileContentType = nullableFileContentTypeAdapter.fromJson(reader)
          FileContentTypeSet = true
        }
        5 -> {
          PaperSize = nullableStringAdapter.fromJson(reader)
          PaperSizeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (ReportID == null) {
      throw JsonDataException("Required property 'ReportID' missing at ${reader.path}")
    }
    // Fields absent from the JSON keep the constructor defaults.
    val result = ReportingScheduleReport(ReportID = ReportID)
    // Example: {"ReportID":"r1","PaperSize":null} yields PaperSize null even if the constructor
    // default is not null, while {"ReportID":"r1"} leaves every other field at its default.
    return result.copy(
        ReportingScheduleReportID = if (ReportingScheduleReportIDSet) ReportingScheduleReportID else result.ReportingScheduleReportID,
        ReportingScheduleID = if (ReportingScheduleIDSet) ReportingScheduleID else result.ReportingScheduleID,
        FileType = if (FileTypeSet) FileType else result.FileType,
        FileContentType = if (FileContentTypeSet) FileContentType else result.FileContentType,
        PaperSize = if (PaperSizeSet) PaperSize else result.PaperSize)
  }

  override fun toJson(writer: JsonWriter, value: ReportingScheduleReport?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even for null values; with Moshi's default writer settings a null
    // value drops its name from the output, and serializeNulls keeps it.
    writer.name("ReportingScheduleReportID")
    nullableStringAdapter.toJson(writer, value.ReportingScheduleReportID)
    writer.name("ReportingScheduleID")
    nullableStringAdapter.toJson(writer, value.ReportingScheduleID)
    writer.name("ReportID")
    stringAdapter.toJson(writer, value.ReportID)
    writer.name("FileType")
    nullableReportingFileTypeAdapter.toJson(writer, value.FileType)
    writer.name("FileContentType")
    nullableFileContentTypeAdapter.toJson(writer, value.FileContentType)
    writer.name("PaperSize")
    nullableStringAdapter.toJson(writer, value.PaperSize)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReportingScheduleReport)"
}
