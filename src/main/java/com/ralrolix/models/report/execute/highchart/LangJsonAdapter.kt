/*
 * Converts Lang to and from a JSON object keyed decimalPoint, noData and thousandsSep, sharing one
 * String adapter for all three. fromJson accepts the names in any order and matches each by its
 * position in options. It skips unknown keys together with their values and gives any missing key
 * Lang's default. toJson writes all three keys in fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A typesafe converter from the JSON reading and writing of [Lang]
 * if you endeavor to update [Lang], you should also determine
 * if this requires updates as well
 */
class LangJsonAdapter(moshi: Moshi) : JsonAdapter<Lang>() {

    /**
     * Position in this list is the index selectName returns, so a reorder here must be matched in
     * the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "decimalPoint",
        "noData",
        "thousandsSep"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "decimalPoint")

    override fun fromJson(reader: JsonReader): Lang {

        reader.beginObject()

        var decimalPoint: String? = null
        var noData: String? = null
        var thousandsSep: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws JsonDataException naming the key and
                // reader path, while a missing key is allowed.
                0 -> decimalPoint = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'decimalPoint' was null at ${reader.path}")
                1 -> noData = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'noData' was null at ${reader.path}")
                2 -> thousandsSep = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'thousandsSep' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example {"noData":"None"} returns Lang(".", "None", ",").
        val defaultLang = Lang()

        return defaultLang.copy(
            decimalPoint = decimalPoint ?: defaultLang.decimalPoint,
            noData = noData ?: defaultLang.noData,
            thousandsSep = thousandsSep ?: defaultLang.thousandsSep
        )
    }

    /**
     * Callers that need null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Lang?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("decimalPoint")
        stringAdapter.toJson(writer, value.decimalPoint)

        writer.name("noData")
        stringAdapter.toJson(writer, value.noData)

        writer.name("thousandsSep")
        stringAdapter.toJson(writer, value.thousandsSep)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Lang)"
    }
}
