/*
 * Converts ScheduleActions to and from a JSON object whose only known key is Resources. Each list
 * element is read and written by the Moshi adapter for Resource. A missing key yields the empty
 * default list, while an explicit null is rejected.
 */
package com.ralrolix.models.schedules

import com.ralrolix.models.Resource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScheduleActionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScheduleActions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("Resources")

  private val listOfResourceAdapter: JsonAdapter<List<Resource>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Resource::class.java), emptySet(), "Resources")

  override fun fromJson(reader: JsonReader): ScheduleActions {
    var Resources: List<Resource>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null fails here, but [] is accepted and kept as an empty list.
        0 -> Resources = listOfResourceAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Resources' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Resources is null only when the key never appeared, so the fallback reads the constructor
    // default from a freshly built instance, which is an empty list.
    return ScheduleActions(
        Resources = Resources ?: ScheduleActions().Resources)
  }

  override fun toJson(writer: JsonWriter, value: ScheduleActions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Resources")
    listOfResourceAdapter.toJson(writer, value.Resources)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduleActions)"
}
