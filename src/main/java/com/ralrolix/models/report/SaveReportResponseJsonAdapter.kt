/*
 * Converts SaveReportResponse to and from a one-key JSON object holding ReportID as a string.
 * fromJson ignores other keys, keeps the last ReportID seen, and throws JsonDataException if the
 * value is null or absent. toJson writes back exactly that single key.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveReportResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveReportResponse>() {
  /**
   * The single option means selectName returns 0 for ReportID and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReportID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ReportID")

  override fun fromJson(reader: JsonReader): SaveReportResponse {
    var ReportID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty string is accepted here, so only a JSON null or an absent key fails.
        0 -> ReportID = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'ReportID' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SaveReportResponse(
        ReportID = ReportID ?: throw JsonDataException("Required property 'ReportID' missing at ${reader.path}")
    )
  }

  /**
   * A null value throws here, so callers must wrap this adapter with nullSafe() to write JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: SaveReportResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReportID")
    stringAdapter.toJson(writer, value.ReportID)
    writer.endObject()
  }

  /**
   * The appended text is 40 characters, which is under the hint of 45.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SaveReportResponse").append(')') }
}
