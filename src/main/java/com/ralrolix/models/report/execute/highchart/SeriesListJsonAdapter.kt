/*
 * Maps SeriesList to and from JSON with two nullable list fields, areaSeries and defaultSeries,
 * whose elements go through Moshi adapters for SeriesArea and SeriesY. Unlike the sibling
 * adapters, this one accepts a JSON null and keeps it, so a pair of flags tracks whether each key
 * was seen at all.
 */
package com.ralrolix.models.report.execute.highchart

import com.ralrolix.models.report.execute.SeriesArea
import com.ralrolix.models.report.execute.SeriesY
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SeriesListJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("areaSeries", "defaultSeries")

  private val nullableListOfSeriesAreaAdapter: JsonAdapter<List<SeriesArea>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeriesArea::class.java),
      emptySet(), "areaSeries")

  private val nullableListOfSeriesYAdapter: JsonAdapter<List<SeriesY>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeriesY::class.java), emptySet(),
      "defaultSeries")

  override fun fromJson(reader: JsonReader): SeriesList {
    var areaSeries: List<SeriesArea>? = null
    var defaultSeries: List<SeriesY>? = null
    // The flags tell an absent key from one present with null. Both cases leave the local null,
    // but only the absent case falls back to the default.
    var areaSeries0Set: Boolean = false
    var defaultSeries1Set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          areaSeries = nullableListOfSeriesAreaAdapter.fromJson(reader)
          areaSeries0Set = true
        }
        1 -> {
          defaultSeries = nullableListOfSeriesYAdapter.fromJson(reader)
          defaultSeries1Set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key read as null keeps null, while a missing key takes the empty-list default. For
    // example, {"areaSeries":null} gives areaSeries null and defaultSeries empty.
    return SeriesList().copy(
        areaSeries = if (areaSeries0Set) areaSeries else SeriesList().areaSeries,
        defaultSeries = if (defaultSeries1Set) defaultSeries else SeriesList().defaultSeries
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesList?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areaSeries")
    // Both keys are written even when their list is null.
    nullableListOfSeriesAreaAdapter.toJson(writer, value.areaSeries)
    writer.name("defaultSeries")
    nullableListOfSeriesYAdapter.toJson(writer, value.defaultSeries)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SeriesList").append(')') }
}
