/*
 * Reads and writes Visualization JSON with Moshi, using delegate adapters resolved once in the
 * constructor. fromJson tells absent keys apart from explicit nulls. Theme and Type fall back to
 * their declared defaults when absent but reject null. XAxis and YAxis use presence flags so that
 * a null given in the JSON is applied. toJson writes all five keys in option order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VisualizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Visualization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Theme", "Type", "XAxis", "YAxis")

  private val nullableMetricAdapter: JsonAdapter<Metric?> =
      moshi.adapter(Metric::class.java, emptySet(), "Metric")

  private val reportVisualizationThemeAdapter: JsonAdapter<ReportVisualizationTheme> =
      moshi.adapter(ReportVisualizationTheme::class.java, emptySet(), "Theme")

  private val reportVisualizationTypeAdapter: JsonAdapter<ReportVisualizationType> =
      moshi.adapter(ReportVisualizationType::class.java, emptySet(), "Type")

  /**
   * A single nullable Column adapter serves both XAxis and YAxis.
   */
  private val nullableColumnAdapter: JsonAdapter<Column?> = moshi.adapter(Column::class.java, emptySet(), "XAxis")

  override fun toString(): String = "GeneratedJsonAdapter(Visualization)"

  override fun fromJson(reader: JsonReader): Visualization {
    var Metric: Metric? = null
    var Theme: ReportVisualizationTheme? = null
    var Type: ReportVisualizationType? = null
    var XAxis: Column? = null
    var YAxis: Column? = null
    // A null value is valid for the axes, so it cannot by itself show that a key was missing.
    // These flags record whether the key appeared at all.
    var `XAxis$spec` = false
    var `YAxis$spec` = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Metric has no default, so an absent key and a JSON null both leave it null.
        0 -> { Metric = nullableMetricAdapter.fromJson(reader) }
        // A JSON null here throws, whereas an absent Theme keeps ReportVisualizationTheme.Default.
        1 -> { Theme = reportVisualizationThemeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Theme' was null at ${reader.path}") }
        2 -> { Type = reportVisualizationTypeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'Type' was null at ${reader.path}") }
        3 -> { XAxis = nullableColumnAdapter.fromJson(reader); `XAxis$spec` = true }
        4 -> { YAxis = nullableColumnAdapter.fromJson(reader); `YAxis$spec` = true }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Start from the declared defaults and overlay what was present in the JSON.
    val result = Visualization(Metric)
    // The constructor call fills in every default, and copy replaces only what the JSON supplied.
    // For example, with input containing only "Type", Theme is null, so it takes result.Theme
    // (Default). XAxis$spec is false, so XAxis keeps result.XAxis (null).
    return result.copy(
        Theme = Theme ?: result.Theme,
        Type = Type ?: result.Type,
        XAxis = if (!`XAxis$spec`)
          result.XAxis else XAxis,
        YAxis = if (!`YAxis$spec`)
          result.YAxis else YAxis
    )
  }

  /**
   * A null visualization throws. Every key is written, and null axes and Metric are passed to
   * their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, _visualization: Visualization?) {
    if (_visualization == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Metric")
    nullableMetricAdapter.toJson(writer, _visualization.Metric)
    writer.name("Theme")
    reportVisualizationThemeAdapter.toJson(writer, _visualization.Theme)
    writer.name("Type")
    reportVisualizationTypeAdapter.toJson(writer, _visualization.Type)
    writer.name("XAxis")
    nullableColumnAdapter.toJson(writer, _visualization.XAxis)
    writer.name("YAxis")
    nullableColumnAdapter.toJson(writer, _visualization.YAxis)
    writer.endObject()
  }
}
