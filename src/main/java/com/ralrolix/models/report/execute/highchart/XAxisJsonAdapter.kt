/*
 * Converts XAxis objects to and from JSON objects with the keys categories, labels, title and
 * type, each handled by a nested Moshi adapter built once in the constructor. Reading matches
 * names against a prebuilt options table, skips unknown keys, rejects explicit JSON nulls and
 * fills any missing key from a default-constructed XAxis. Writing always emits all four keys in
 * the same fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class XAxisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XAxis>() {
    /**
     * The order here fixes the indexes that selectName returns, so 0 to 3 in fromJson stand for
     * categories, labels, title and type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "labels", "title", "type")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "categories"
    )

    private val areaLabelsAdapter: JsonAdapter<AreaLabels> = moshi.adapter(AreaLabels::class.java,
        emptySet(), "labels")

    private val xAxisTitleAdapter: JsonAdapter<XAxisTitle> = moshi.adapter(XAxisTitle::class.java,
        emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Each local stays null until its key appears, which is how missing keys are detected below; a
     * duplicate key overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): XAxis {
        var categories: List<String>? = null
        var labels: AreaLabels? = null
        var title: XAxisTitle? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, including any nested
                    // array or object, must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categories = listOfStringAdapter.fromJson(reader)
                    // Moshi's built-in adapters return null for a JSON null, so {"categories":
                    // null} fails here instead of falling back to the default.
                    if (categories == null) {
                        throw JsonDataException("Non-null value 'categories' was null at ${reader.path}")
                    }
                }
                1 -> {
                    labels = areaLabelsAdapter.fromJson(reader)
                    if (labels == null) {
                        throw JsonDataException("Non-null value 'labels' was null at ${reader.path}")
                    }
                }
                2 -> {
                    title = xAxisTitleAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        // A fresh XAxis() is built for each missing key only to read its default; for example,
        // {"type":"linear"} keeps "linear" and takes the other three values from defaults.
        return XAxis(
            categories = categories ?: XAxis().categories,
            labels = labels ?: XAxis().labels,
            title = title ?: XAxis().title,
            type = type ?: XAxis().type
        )
    }

    override fun toJson(writer: JsonWriter, xAxis: XAxis?) {
        if (xAxis == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("categories")
        listOfStringAdapter.toJson(writer, xAxis.categories)
        writer.name("labels")
        areaLabelsAdapter.toJson(writer, xAxis.labels)
        writer.name("title")
        xAxisTitleAdapter.toJson(writer, xAxis.title)
        writer.name("type")
        stringAdapter.toJson(writer, xAxis.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XAxis)"
}
