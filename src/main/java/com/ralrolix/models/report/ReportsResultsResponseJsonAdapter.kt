/*
 * Maps ReportsResultsResponse to and from a JSON object whose Data is one ReportOnlyResult object
 * rather than a list. Reading accepts the Data and StatusCode keys in any order, drops unknown
 * keys, and fails with the reader's path when either field is null or absent. Writing mirrors
 * this, with Data written before StatusCode. The ReportOnlyResult adapter comes from Moshi and is
 * resolved once, so nested parsing rules live there.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.ralrolix.models.report.result.ReportOnlyResult

class ReportsResultsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportsResultsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Data",
      "StatusCode")

  /**
   * Every Data value is passed through this adapter, so its rules decide what counts as a valid
   * result object.
   */
  private val reportOnlyResultAdapter: JsonAdapter<ReportOnlyResult> = moshi.adapter(
      ReportOnlyResult::class.java, emptySet(), "Data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "StatusCode")

  override fun fromJson(reader: JsonReader): ReportsResultsResponse {
    var data: ReportOnlyResult? = null
    var StatusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"StatusCode":200,"Data":null}, StatusCode is stored first and then this
        // branch throws at path $.Data.
        0 -> data = reportOnlyResultAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'Data' was null at ${reader.path}")
        1 -> StatusCode = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportsResultsResponse(
        Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
        StatusCode = StatusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
    )
  }

  /**
   * A null value is rejected here, and a caller that must write JSON null has to wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ReportsResultsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    reportOnlyResultAdapter.toJson(writer, value.Data)
    writer.name("StatusCode")
    intAdapter.toJson(writer, value.StatusCode)
    writer.endObject()
  }

  /**
   * The hint 46 exceeds the 44 characters that are actually appended.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReportsResultsResponse").append(')') }
}
