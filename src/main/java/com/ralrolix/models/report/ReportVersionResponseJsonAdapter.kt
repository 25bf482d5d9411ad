/*
 * Converts between JSON and ReportVersionResponse, reading an object that holds a Data list of
 * ReportVersionRaw and a StatusCode integer. fromJson gathers both fields into nullable locals in
 * whatever order they arrive and skips keys it does not know. It builds the result only after the
 * closing brace. toJson writes the two fields back in a fixed order. Both nested adapters are
 * fetched once from the Moshi instance passed to the constructor, and both directions reuse them.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReportVersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportVersionResponse>() {
  /**
   * selectName returns a position in this list, 0 for Data and 1 for StatusCode, so the when
   * branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Data",
      "StatusCode")

  private val listOfReportVersionRawAdapter: JsonAdapter<List<ReportVersionRaw>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportVersionRaw::class.java),
      emptySet(), "Data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "StatusCode")

  override fun fromJson(reader: JsonReader): ReportVersionResponse {
    var data: List<ReportVersionRaw>? = null
    var StatusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null on a known key throws
      // at once, while a key that never appears throws only after the loop.
      when (reader.selectName(options)) {
        0 -> data = listOfReportVersionRawAdapter.fromJson(reader) ?: throw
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
    return ReportVersionResponse(
        Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
        StatusCode = StatusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReportVersionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    listOfReportVersionRawAdapter.toJson(writer, value.Data)
    writer.name("StatusCode")
    intAdapter.toJson(writer, value.StatusCode)
    writer.endObject()
  }

  /**
   * The capacity is only a size hint: the built string is 21 + 21 + 1 = 43 characters.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReportVersionResponse").append(')') }
}
