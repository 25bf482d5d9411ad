/*
 * Converts Rule to and from a JSON object with chartOption and condition keys, and hands each
 * value to a Moshi adapter for its type. Keys may come in any order. Unknown keys are skipped,
 * explicit nulls throw, and absent keys take the Rule defaults.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleJsonAdapter(moshi: Moshi) : JsonAdapter<Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chartOption", "condition")

  private val chartOptionAdapter: JsonAdapter<ChartOption> =
      moshi.adapter(ChartOption::class.java, emptySet(), "chartOption")

  private val conditionAdapter: JsonAdapter<Condition> =
      moshi.adapter(Condition::class.java, emptySet(), "condition")

  override fun fromJson(reader: JsonReader): Rule {
    var chartOption: ChartOption? = null
    var condition: Condition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for chartOption and 1 for condition, or
      // -1 for any other name.
      when (reader.selectName(options)) {
        0 -> chartOption = chartOptionAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'chartOption' was null at ${reader.path}")
        1 -> condition = conditionAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'condition' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent field is filled from a new Rule(), so {"condition":{...}} keeps the parsed
    // condition and gets a default ChartOption.
    return Rule(
        chartOption = chartOption ?: Rule().chartOption,
        condition = condition ?: Rule().condition
    )
  }

  override fun toJson(writer: JsonWriter, value: Rule?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, in this fixed order.
    writer.beginObject()
    writer.name("chartOption")
    chartOptionAdapter.toJson(writer, value.chartOption)
    writer.name("condition")
    conditionAdapter.toJson(writer, value.condition)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rule").append(')') }
}
