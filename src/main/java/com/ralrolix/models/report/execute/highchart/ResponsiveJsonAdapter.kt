/*
 * Reads and writes Responsive as a JSON object with one rules key, handing each list element to
 * the Rule adapter obtained from Moshi. Reading fills a nullable local and falls back to the data
 * class default when the key is absent.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResponsiveJsonAdapter(moshi: Moshi) : JsonAdapter<Responsive>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rules")

  private val listOfRuleAdapter: JsonAdapter<List<Rule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  override fun fromJson(reader: JsonReader): Responsive {
    var rules: List<Rule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for rules is rejected with JsonDataException rather than turned
        // into an empty list.
        0 -> rules = listOfRuleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'rules' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing rules key takes its value from a freshly built Responsive, so {} gives an empty
    // list.
    return Responsive(
        rules = rules ?: Responsive().rules
    )
  }

  override fun toJson(writer: JsonWriter, value: Responsive?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rules")
    listOfRuleAdapter.toJson(writer, value.rules)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Responsive").append(')') }
}
