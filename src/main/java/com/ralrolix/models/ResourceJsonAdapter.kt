/*
 * Converts Resource to and from JSON objects for Moshi, accepting keys in any order and writing ID
 * then Value. A key absent from the input falls back to the Resource constructor default, but an
 * explicit JSON null for either key is an error.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ResourceJsonAdapter
 *
 */
@kotlin.Suppress("unused")
class ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<Resource>() {

  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ID")

  /**
   * javaPrimitiveType requests Moshi's adapter for the primitive boolean type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "Value")

  override fun fromJson(reader: JsonReader): Resource {
    reader.beginObject()
    var ID: String? = null
    var Value: Boolean? = null
    while (reader.hasNext()) {
      // Index 0 is ID and index 1 is Value, following the order in options.
      when (reader.selectName(options)) {
        0 -> {
          ID = stringAdapter.fromJson(reader)
          if (ID == null) {
            throw JsonDataException("Non-null value 'ID' was null at ${reader.path}")
          }
        }

        1 -> {
          Value = booleanAdapter.fromJson(reader)
          if (Value == null) {
            throw JsonDataException("Non-null value 'Value' was null at ${reader.path}")
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A fresh Resource is built only to read each default. For example, {"Value":true} yields the
    // default ID with Value true.
    return Resource(
        ID = ID ?: Resource().ID,
        Value = Value ?: Resource().Value
    )
  }

  override fun toJson(writer: JsonWriter, resource: Resource?) {
    // A null argument throws; callers need nullSafe to write nullable values.
    if (resource == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    stringAdapter.toJson(writer, resource.ID)
    writer.name("Value")
    booleanAdapter.toJson(writer, resource.Value)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Resource").append(')')
  }
}
