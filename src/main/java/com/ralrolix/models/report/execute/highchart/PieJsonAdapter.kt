/*
 * Converts Pie to and from a JSON object with keys colors, dataLabels and showInLegend. It uses
 * three Moshi adapters resolved once in the constructor: a parameterized List<String> adapter, the
 * BarPieDataLabels adapter and a Boolean adapter. Reading tolerates missing and unknown keys but
 * not JSON null, and writing emits every key in a fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Objects

class PieJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pie>() {
  private val options: JsonReader.Options = JsonReader.Options.of("colors", "dataLabels",
      "showInLegend")

  /**
   * Types.newParameterizedType keeps the String element type, so each array entry is read as a
   * String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "colors")

  private val barPieDataLabelsAdapter: JsonAdapter<BarPieDataLabels> =
      moshi.adapter(BarPieDataLabels::class.java, emptySet(), "dataLabels")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showInLegend")

  override fun fromJson(reader: JsonReader): Pie {
    var colors: List<String>? = null
    var dataLabels: BarPieDataLabels? = null
    var showInLegend: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index order follows the names passed to Options.of, and -1 means an unrecognized key whose
      // whole value is skipped.
      when (reader.selectName(options)) {
        0 -> {
          colors = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'colors' was null at ${reader.path}")
        }
        1 -> {
          dataLabels = barPieDataLabelsAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'dataLabels' was null at ${reader.path}")
        }
        2 -> {
          showInLegend = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'showInLegend' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys take the constructor defaults: for example {"colors":["red"],"extra":1} gives
    // colors [red], default dataLabels and showInLegend true.
    val default = Pie()
    return default.copy(
      colors = colors ?: default.colors,
      dataLabels = dataLabels ?: default.dataLabels,
      showInLegend = showInLegend ?: default.showInLegend
    )
  }

  override fun toJson(writer: JsonWriter, value: Pie?) {
    // A null Pie fails here with a NullPointerException, and wrapping the adapter with nullSafe()
    // writes JSON null instead.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("colors")
    listOfStringAdapter.toJson(writer, value!!.colors)
    writer.name("dataLabels")
    barPieDataLabelsAdapter.toJson(writer, value.dataLabels)
    writer.name("showInLegend")
    booleanAdapter.toJson(writer, value.showInLegend)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pie)"
}
