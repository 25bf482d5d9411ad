/*
 * Reads and writes PlotOptions as a JSON object with keys area, bar, column and pie, each handed
 * to its own type's adapter obtained from Moshi. fromJson walks the object once, keeps the last
 * value seen for each key, and fills keys that never appear from a default PlotOptions. toJson
 * writes all four keys, even when they hold default values.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class PlotOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlotOptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("area", "bar", "column", "pie")

  /**
   * The nested adapters are fetched once per adapter instance and reused on every call, so the
   * nested types are resolved when this adapter is built.
   */
  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

  private val barAdapter: JsonAdapter<Bar> = moshi.adapter(Bar::class.java, emptySet(), "bar")

  private val columnAdapter: JsonAdapter<Column> = moshi.adapter(Column::class.java, emptySet(),
      "column")

  private val pieAdapter: JsonAdapter<Pie> = moshi.adapter(Pie::class.java, emptySet(), "pie")

  override fun fromJson(reader: JsonReader): PlotOptions {
    var area: Area? = null
    var bar: Bar? = null
    var column: Column? = null
    var pie: Pie? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the four keys throws JsonDataException naming the key and the
          // reader path, such as $.pie.
          area = areaAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'area' was null at ${reader.path}")
        }
        1 -> {
          bar = barAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'bar' was null at ${reader.path}")
        }
        2 -> {
          column = columnAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'column' was null at ${reader.path}")
        }
        3 -> {
          pie = pieAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'pie' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The default instance builds default Area, Bar, Column and Pie values even when all four keys
    // were read.
    val default = PlotOptions()
    return default.copy(
      area = area ?: default.area,
      bar = bar ?: default.bar,
      column = column ?: default.column,
      pie = pie ?: default.pie
    )
  }

  override fun toJson(writer: JsonWriter, value: PlotOptions?) {
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("area")
    areaAdapter.toJson(writer, value!!.area)
    writer.name("bar")
    barAdapter.toJson(writer, value.bar)
    writer.name("column")
    columnAdapter.toJson(writer, value.column)
    writer.name("pie")
    pieAdapter.toJson(writer, value.pie)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlotOptions)"
}
