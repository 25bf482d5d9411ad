/*
 * Converts a Highchart to and from a JSON object with twelve keys, each handled by the Moshi
 * adapter for that property's type, with the two axis keys read as lists. fromJson collects values
 * into nullable locals while scanning keys, then builds the Highchart only after the closing
 * brace. So an absent key fails at the end, while an explicit null fails at once. toJson writes
 * every key in a fixed order. The nested adapters are looked up once at construction and reused on
 * every call.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HighchartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Highchart>() {
  /**
   * Positions here must line up with the when branches in fromJson: selectName returns the index
   * of the matching name, so a "title" key returns 8 and the title branch runs. Reordering this
   * list without renumbering the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chart","credits","lang",
      "legend","noData","plotOptions","responsive","seriesList","title","tooltip","xAxis","yAxis")

  private val chartMapper = moshi.adapter<Chart>(Chart::class.java, emptySet(), "chart")
  private val creditsMapper = moshi.adapter<Credits>(Credits::class.java, emptySet(), "credits")
  private val langMapper = moshi.adapter<Lang>(Lang::class.java, emptySet(), "lang")
  private val legendMapper = moshi.adapter<Legend>(Legend::class.java, emptySet(), "legend")
  private val noDataMapper = moshi.adapter<NoData>(NoData::class.java, emptySet(), "noData")
  private val plotOptionsMapper = moshi.adapter<PlotOptions>(PlotOptions::class.java, emptySet(), "plotOptions")
  private val responsiveMapper = moshi.adapter<Responsive>(Responsive::class.java, emptySet(), "responsive")
  private val seriesListMapper = moshi.adapter<SeriesList>(SeriesList::class.java, emptySet(), "seriesList")
  private val titleMapper = moshi.adapter<Title>(Title::class.java, emptySet(), "title")
  private val tooltipMapper = moshi.adapter<Tooltip>(Tooltip::class.java, emptySet(), "tooltip")

  /**
   * The list is requested as a parameterized java.util.List of XAxis because a bare List class
   * carries no element type from which Moshi could resolve the element adapter.
   */
  private val xAxisMapper = moshi.adapter<List<XAxis>>(Types.newParameterizedType(MutableList::class.java,
      XAxis::class.java), emptySet(), "xAxis")

  private val yAxisMapper = moshi.adapter<List<YAxis>>(Types.newParameterizedType(MutableList::class.java,
      YAxis::class.java), emptySet(), "yAxis")

  override fun toString(): String = "GeneratedJsonAdapter(Highchart)"

  /**
   * Every local starts as null, so after the scan null means the key never appeared; a key that
   * appears twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): Highchart {
    var chart: Chart? = null
    var credits: Credits? = null
    var lang: Lang? = null
    var legend: Legend? = null
    var noData: NoData? = null
    var plotOptions: PlotOptions? = null
    var responsive: Responsive? = null
    var seriesList: SeriesList? = null
    var title: Title? = null
    var tooltip: Tooltip? = null
    var xAxis: List<XAxis>? = null
    var yAxis: List<YAxis>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a key that is present is rejected here with the reader's current path,
          // before the remaining keys are read.
          chart = chartMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'chart' was null at ${reader.path}")
        }
        1 -> {
          credits = creditsMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'credits' was null at ${reader.path}")
        }
        2 -> {
          lang = langMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'lang' was null at ${reader.path}")
        }
        3 -> {
          legend = legendMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'legend' was null at ${reader.path}")
        }
        4 -> {
          noData = noDataMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'noData' was null at ${reader.path}")
        }
        5 -> {
          plotOptions = plotOptionsMapper.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'plotOptions' was null at ${reader.path}")
        }
        6 -> {
          responsive = responsiveMapper.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'responsive' was null at ${reader.path}")
        }
        7 -> {
          seriesList = seriesListMapper.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'seriesList' was null at ${reader.path}")
        }
        8 -> {
          title = titleMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'title' was null at ${reader.path}")
        }
        9 -> {
          tooltip = tooltipMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'tooltip' was null at ${reader.path}")
        }
        10 -> {
          xAxis = xAxisMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'xAxis' was null at ${reader.path}")
        }
        11 -> {
          yAxis = yAxisMapper.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'yAxis' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are tolerated: the name and its whole value, nested objects included, are
          // consumed so the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so with both chart and xAxis absent the error
    // names only chart.
    return Highchart(
        chart = chart ?: throw JsonDataException("Required property 'chart' missing at ${reader.path}"),
        credits = credits ?: throw JsonDataException("Required property 'credits' missing at ${reader.path}"),
        lang = lang ?: throw JsonDataException("Required property 'lang' missing at ${reader.path}"),
        legend = legend ?: throw JsonDataException("Required property 'legend' missing at ${reader.path}"),
        noData = noData ?: throw JsonDataException("Required property 'noData' missing at ${reader.path}"),
        plotOptions = plotOptions ?: throw JsonDataException("Required property 'plotOptions' missing at ${reader.path}"),
        responsive = responsive ?: throw JsonDataException("Required property 'responsive' missing at ${reader.path}"),
        seriesList = seriesList ?: throw JsonDataException("Required property 'seriesList' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        tooltip = tooltip ?: throw JsonDataException("Required property 'tooltip' missing at ${reader.path}"),
        xAxis = xAxis ?: throw JsonDataException("Required property 'xAxis' missing at ${reader.path}"),
        yAxis = yAxis ?: throw JsonDataException("Required property 'yAxis' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Highchart?) {
    if (value == null) {
      // Writing a null Highchart is refused; callers that need null output must use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, each through the adapter for its
    // property type.
    writer.beginObject()
    writer.name("chart")
    chartMapper.toJson(writer, value.chart)
    writer.name("credits")
    creditsMapper.toJson(writer, value.credits)
    writer.name("lang")
    langMapper.toJson(writer, value.lang)
    writer.name("legend")
    legendMapper.toJson(writer, value.legend)
    writer.name("noData")
    noDataMapper.toJson(writer, value.noData)
    writer.name("plotOptions")
    plotOptionsMapper.toJson(writer, value.plotOptions)
    writer.name("responsive")
    responsiveMapper.toJson(writer, value.responsive)
    writer.name("seriesList")
    seriesListMapper.toJson(writer, value.seriesList)
    writer.name("title")
    titleMapper.toJson(writer, value.title)
    writer.name("tooltip")
    tooltipMapper.toJson(writer, value.tooltip)
    writer.name("xAxis")
    xAxisMapper.toJson(writer, value.xAxis)
    writer.name("yAxis")
    yAxisMapper.toJson(writer, value.yAxis)
    writer.endObject()
  }
}
