/*
 * Converts Data to and from a JSON object with keys Data, HeaderIndex and SummaryData through
 * three Moshi adapters fetched once per adapter instance. Reading seeds locals from a default
 * Data, overwrites each with whatever key appears, and builds the result with copy. Writing emits
 * all three keys in that order, so an object read and written back comes out with every key
 * present.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "HeaderIndex",
            "SummaryData")

    private val listOfRowAdapter: JsonAdapter<List<Row>> = moshi.adapter(Types.newParameterizedType(List::class.java, Row::class.java), emptySet<Annotation>(), "Data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "HeaderIndex")

    private val listOfNullableSummaryDataAdapter: JsonAdapter<List<SummaryData>> = moshi.adapter(Types.newParameterizedType(List::class.java, SummaryData::class.java), emptySet<Annotation>(), "SummaryData")

    public override fun fromJson(reader: JsonReader): Data {
        // Defaults come from this instance, so a missing key yields 0 or an empty list rather than
        // an error.
        var value = Data()
        var Data_ = value.Data
        var HeaderIndex_ = value.HeaderIndex
        var SummaryData_ = value.SummaryData
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
					// A JSON null fails here rather than falling back to the default; only an
					// absent key keeps the default.
					Data_ = listOfRowAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }
                1 -> {
					HeaderIndex_ = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'HeaderIndex' was null at ${reader.path}")
                }
                2 -> {
					SummaryData_ = listOfNullableSummaryDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'SummaryData' was null at ${reader.path}")
				}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, including any nested objects and arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"HeaderIndex":1,"HeaderIndex":4} leaves HeaderIndex_ at 4 because later keys
        // overwrite earlier ones, while Data and SummaryData stay empty.
        return value.copy(Data = Data_, HeaderIndex = HeaderIndex_, SummaryData = SummaryData_)
    }

    @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
    public override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Data")
        listOfRowAdapter.toJson(writer, value.Data)
        writer.name("HeaderIndex")
        intAdapter.toJson(writer, value.HeaderIndex)
        writer.name("SummaryData")
        listOfNullableSummaryDataAdapter.toJson(writer, value.SummaryData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
