/*
 * Converts VisualizationResponse to and from a JSON object keyed Metric, Highchart and TopList,
 * handing each value to a Moshi adapter for its type. Reading collects values into locals and then
 * overlays them on a default instance; writing emits all three keys in a fixed order.
 */
package com.ralrolix.models.report.execute

import com.ralrolix.models.report.execute.highchart.Highchart
import com.ralrolix.models.report.execute.toplist.TopList
import com.ralrolix.models.report.report.MetricVisualization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VisualizationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualizationResponse>() {
  /**
   * selectName returns the index of a matching name (0 Metric, 1 Highchart, 2 TopList) or -1, so
   * this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Metric", "Highchart", "TopList")

  private val nullableMetricVisualizationAdapter: JsonAdapter<MetricVisualization?> =
      moshi.adapter(MetricVisualization::class.java, emptySet(), "Metric")

  private val nullableHighchartAdapter: JsonAdapter<Highchart?> =
      moshi.adapter(Highchart::class.java, emptySet(), "Highchart")

  private val nullableTopListAdapter: JsonAdapter<TopList?> =
      moshi.adapter(TopList::class.java, emptySet(), "TopList")

  override fun fromJson(reader: JsonReader): VisualizationResponse {
    var Metric: MetricVisualization? = null
    var Highchart: Highchart? = null
    var TopList: TopList? = null
    // The _set flags record that a key appeared, so an explicit null is kept as given rather than
    // replaced by the constructor default; since every default is null, both cases end as null.
    var Metric_set = false
    var Highchart_set = false
    var TopList_set = false
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last one wins; unknown keys are skipped,
    // so {"Metric":null,"Extra":1} yields only Metric set to null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          Metric = nullableMetricVisualizationAdapter.fromJson(reader)
          Metric_set = true
        }
        1 -> {
          Highchart = nullableHighchartAdapter.fromJson(reader)
          Highchart_set = true
        }
        2 -> {
          TopList = nullableTopListAdapter.fromJson(reader)
          TopList_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = VisualizationResponse(
    )
    return result.copy(
        Metric = if (Metric_set) Metric else result.Metric,
        Highchart = if (Highchart_set) Highchart else result.Highchart,
        TopList = if (TopList_set) TopList else result.TopList
    )
  }

  override fun toJson(writer: JsonWriter, value: VisualizationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written even when their value is null, each through the adapter that
    // reads it.
    writer.beginObject()
    writer.name("Metric")
    nullableMetricVisualizationAdapter.toJson(writer, value.Metric)
    writer.name("Highchart")
    nullableHighchartAdapter.toJson(writer, value.Highchart)
    writer.name("TopList")
    nullableTopListAdapter.toJson(writer, value.TopList)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VisualizationResponse").append(')') }
}
