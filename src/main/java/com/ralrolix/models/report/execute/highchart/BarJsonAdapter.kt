/*
 * Converts Bar to and from a JSON object through Moshi. The Boolean field uses Moshi's Boolean
 * adapter, and the nested labels use a BarPieDataLabels adapter taken from the same Moshi
 * instance. Reading stores each recognised key in a nullable local and builds Bar only after the
 * object closes, so a missing key gets the same default as the constructor. Writing emits both
 * keys in a fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class BarJsonAdapter(moshi: Moshi) : JsonAdapter<Bar>() {
    /**
     * The order of names sets the indexes that selectName returns: 0 for colorByPoint and 1 for
     * dataLabels.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colorByPoint",
            "dataLabels")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "colorByPoint")

    private val barPieDataLabelsAdapter: JsonAdapter<BarPieDataLabels> =
            moshi.adapter<BarPieDataLabels>(BarPieDataLabels::class.java, emptySet(), "dataLabels")

    override fun toString(): String = "GeneratedJsonAdapter(Bar)"

    override fun fromJson(reader: JsonReader): Bar? {
        var colorByPoint: Boolean? = null
        var dataLabels: BarPieDataLabels? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When no name matches, selectName returns -1 without consuming the name, so that
            // branch has to skip the name and then its value to keep the reader aligned.
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // JSON null throws here instead of falling back to the default.
                0 -> colorByPoint = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'colorByPoint' was null at ${reader.path}")
                1 -> dataLabels = barPieDataLabelsAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'dataLabels' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"colorByPoint":false,"x":1} yields Bar(false, BarPieDataLabels()); x is
        // skipped and dataLabels takes its default.
        return Bar(
                colorByPoint = colorByPoint ?: true,
                dataLabels = dataLabels ?: BarPieDataLabels()
        )
    }

    override fun toJson(writer: JsonWriter, value_: Bar?) {
        // A null value throws NullPointerException here, so the !! uses below cannot fail.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        with(writer) {
            name("colorByPoint")
            booleanAdapter.toJson(writer, value_!!.colorByPoint)
            name("dataLabels")
            barPieDataLabelsAdapter.toJson(writer, value_!!.dataLabels)
        }
        writer.endObject()
    }
}
