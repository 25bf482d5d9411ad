/*
 * Converts ChildrenX to and from a JSON object with keys HeaderIndex, Data and SummaryData, each
 * delegated to an int or list adapter obtained from Moshi once in the constructor. Reading
 * collects each key into a nullable local, then fills any key never seen from the defaults of a
 * new ChildrenX. Writing always emits all three keys in that fixed order.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChildrenXJsonAdapter(moshi: Moshi) : JsonAdapter<ChildrenX>() {
    private val options: JsonReader.Options = JsonReader.Options.of("HeaderIndex", "Data",
            "SummaryData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet<Annotation>(), "HeaderIndex")

    private val listOfChildrenXDataAdapter: JsonAdapter<List<ChildrenXData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChildrenXData::class.java),
            emptySet<Annotation>(), "Data")

    private val listOfNullableSummaryDataAdapter: JsonAdapter<List<SummaryData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SummaryData::class.java),
            emptySet<Annotation>(), "SummaryData")

    public override fun fromJson(reader: JsonReader): ChildrenX {
        // Null here means the key was not seen, which differs from a JSON null, since a JSON null
        // throws below.
        var HeaderIndex: Int? = null
        var Data_: List<ChildrenXData>? = null
        var SummaryData_: List<SummaryData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
					// selectName matches names exactly, so "headerIndex" in another case falls
					// into the skip branch.
					HeaderIndex = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'HeaderIndex' was null at ${reader.path}")
                }
                1 -> {
					Data_ = listOfChildrenXDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }
                2 -> {
					SummaryData_ = listOfNullableSummaryDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'SummaryData' was null at ${reader.path}")
				}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"HeaderIndex":2,"Extra":1} reads as HeaderIndex 2 with empty Data and
        // SummaryData; each missing key builds a fresh ChildrenX just to read its default.
        return ChildrenX(
                HeaderIndex = HeaderIndex ?: ChildrenX().HeaderIndex,
                Data = Data_ ?: ChildrenX().Data,
                SummaryData = SummaryData_ ?: ChildrenX().SummaryData)
    }

    @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
    public override fun toJson(writer: JsonWriter, value: ChildrenX?) {
        // A null ChildrenX is rejected before anything is written, so the writer is left
        // untouched.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("HeaderIndex")
        intAdapter.toJson(writer, value.HeaderIndex)
        writer.name("Data")
        listOfChildrenXDataAdapter.toJson(writer, value.Data)
        writer.name("SummaryData")
        listOfNullableSummaryDataAdapter.toJson(writer, value.SummaryData)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ChildrenX)"
}
