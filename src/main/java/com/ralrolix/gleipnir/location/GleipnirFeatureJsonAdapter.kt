/*
 * Reads and writes GleipnirFeature as a JSON object with the keys FeatureKey and IsEnabled.
 * fromJson collects each known value into a nullable local and skips other keys. After the object
 * ends, it checks that both values were seen. A literal JSON null and a missing key both raise
 * JsonDataException, each with its own message.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GleipnirFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GleipnirFeature>() {
    /**
     * Indexes 0 and 1 from selectName map to the branches in fromJson, so this order must not
     * change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FeatureKey", "IsEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "FeatureKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "IsEnabled")

    override fun fromJson(reader: JsonReader): GleipnirFeature {
        var featureKey: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    featureKey = stringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'FeatureKey' was null at ${reader.path}")
                // A null here means the JSON value was literally null, because a missing key never
                // reaches this branch.
                1 ->
                    enabled = booleanAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'IsEnabled' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"FeatureKey":"a"}, the loop ends with enabled still null, so this throws the
        // Required property error for IsEnabled. A repeated key keeps its last value.
        return GleipnirFeature(
                FeatureKey = featureKey ?:
                    throw JsonDataException("Required property 'FeatureKey' missing at ${reader.path}"),
                IsEnabled = enabled ?:
                    throw JsonDataException("Required property 'IsEnabled' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GleipnirFeature?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FeatureKey")
        stringAdapter.toJson(writer, value.FeatureKey)
        writer.name("IsEnabled")
        booleanAdapter.toJson(writer, value.IsEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GleipnirFeature)"
}
