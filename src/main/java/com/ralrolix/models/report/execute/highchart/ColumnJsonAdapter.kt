/*
 * Converts Column to and from a JSON object with colorByPoint and dataLabels keys, delegating
 * dataLabels to the ColumnDataLabels adapter that Moshi returns. Reading skips unknown keys and
 * rejects explicit nulls with a JsonDataException naming the path. Keys that are absent stay at
 * Column's defaults. Writing emits both keys.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class Column(
 *   val colorByPoint: Boolean = true,
 *   val dataLabels: ColumnDataLabels = ColumnDataLabels()
 * )
 * ```
 */
class ColumnJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Column>() {
  private val options: JsonReader.Options = JsonReader.Options.of("colorByPoint", "dataLabels")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "colorByPoint")

  private val columnDataLabelsAdapter: JsonAdapter<ColumnDataLabels> =
      moshi.adapter(ColumnDataLabels::class.java, emptySet(), "dataLabels")

  override fun fromJson(reader: JsonReader): Column {
    reader.beginObject()

    var colorByPoint: Boolean? = null
    var dataLabels: ColumnDataLabels? = null

    while (reader.hasNext()) {
      // 0 is colorByPoint and 1 is dataLabels. When a key repeats, the later value replaces the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> {
          colorByPoint = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'colorByPoint' was null at ${reader.path}")
        }
        1 -> {
          // For example, {"dataLabels":null} fails at $.dataLabels, while omitting the key gives a
          // default ColumnDataLabels.
          dataLabels = columnDataLabelsAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'dataLabels' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    val defaultObj = Column()
    // For example, {} yields colorByPoint true, the declared default, rather than false.
    return Column(
      colorByPoint = colorByPoint ?: defaultObj.colorByPoint,
      dataLabels = dataLabels ?: defaultObj.dataLabels
    )
  }

  override fun toJson(writer: JsonWriter, value: Column?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("colorByPoint")
    booleanAdapter.toJson(writer, value.colorByPoint)
    writer.name("dataLabels")
    // The nested object is written inside this one, between the dataLabels name and endObject.
    columnDataLabelsAdapter.toJson(writer, value.dataLabels)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Column").append(')')
  }
}
