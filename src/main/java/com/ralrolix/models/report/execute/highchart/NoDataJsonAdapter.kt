/*
 * Reads and writes NoData as a JSON object with one key, style, and hands the nested object to the
 * NoDataStyle adapter obtained from the Moshi instance. Reading leaves style null until that key
 * appears, then fills any gap from a default NoData. Writing always emits the style key.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class NoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("style")

  private val noDataStyleAdapter: JsonAdapter<NoDataStyle> = moshi.adapter(NoDataStyle::class.java,
      emptySet(), "style")

  override fun fromJson(reader: JsonReader): NoData {
    var style: NoDataStyle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for style and -1 for any other key, whose value is then skipped, so
      // extra keys never make the read fail.
      when (reader.selectName(options)) {
        0 -> {
          style = noDataStyleAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'style' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val default = NoData()
    return default.copy(
      style = style ?: default.style
    )
  }

  override fun toJson(writer: JsonWriter, value: NoData?) {
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("style")
    noDataStyleAdapter.toJson(writer, value!!.style)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NoData)"
}
