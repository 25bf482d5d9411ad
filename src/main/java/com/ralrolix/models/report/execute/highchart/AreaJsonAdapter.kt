/*
 * Maps Area to and from a JSON object with five keys, using one Moshi adapter per field type;
 * color and fillColor share the string adapter. Reading gathers each present key into a nullable
 * local and rejects JSON null. It then copies the values it found over a default Area, so absent
 * keys keep their defaults.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Area>() {
  /**
   * The index order here (0 color through 4 marker) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "dataLabels", "fillColor", "fillOpacity",
      "marker")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val areaDataLabelsAdapter: JsonAdapter<AreaDataLabels> =
      moshi.adapter(AreaDataLabels::class.java, emptySet(), "dataLabels")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "fillOpacity")

  private val markerAdapter: JsonAdapter<Marker> = moshi.adapter(Marker::class.java, emptySet(),
      "marker")

  override fun fromJson(reader: JsonReader): Area {
    // A null local means the key was not seen; because these fields are non-null, null never
    // stands for a JSON value.
    var color: String? = null
    var dataLabels: AreaDataLabels? = null
    var fillColor: String? = null
    var fillOpacity: Double? = null
    var marker: Marker? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from a field adapter raises JsonDataException naming the field and reader.path,
        // so an explicit null never reaches the non-null properties; a repeated key keeps its last
        // value.
        0 -> color = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'color' was null at ${reader.path}")
        1 -> dataLabels = areaDataLabelsAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'dataLabels' was null at ${reader.path}")
        2 -> fillColor = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fillColor' was null at ${reader.path}")
        3 -> fillOpacity = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fillOpacity' was null at ${reader.path}")
        4 -> marker = markerAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'marker' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"color":"red","fillOpacity":0.5} gives color "red" and fillOpacity 0.5, while
    // fillColor, dataLabels and marker come from this default instance.
    val result = Area(
    )
    return result.copy(
        color = color ?: result.color,
        dataLabels = dataLabels ?: result.dataLabels,
        fillColor = fillColor ?: result.fillColor,
        fillOpacity = fillOpacity ?: result.fillOpacity,
        marker = marker ?: result.marker
    )
  }

  override fun toJson(writer: JsonWriter, value: Area?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five keys in declaration order, each through the same adapter used to read it.
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("dataLabels")
    areaDataLabelsAdapter.toJson(writer, value.dataLabels)
    writer.name("fillColor")
    stringAdapter.toJson(writer, value.fillColor)
    writer.name("fillOpacity")
    doubleAdapter.toJson(writer, value.fillOpacity)
    writer.name("marker")
    markerAdapter.toJson(writer, value.marker)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')') }
}
