/*
 * Converts Filter to and from JSON with Moshi, using non-null adapters for String, ReportOperator,
 * List<String> and DataType taken from the given Moshi. fromJson reads names in any order, skips
 * unknown ones, and requires all four properties. An explicit JSON null fails as soon as it is
 * read, while an absent key fails only after the object is closed. toJson writes the four
 * properties in a fixed order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.models.report.DataType

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
    /**
     * Positions 0 to 3 here are the indices that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Column", "Operator", "Values", "DataType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Column")
    private val reportOperatorAdapter: JsonAdapter<ReportOperator> = moshi.adapter(ReportOperator::class.java, emptySet(),
            "Operator")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Values")
    private val dataTypeAdapter: JsonAdapter<DataType> = moshi.adapter(DataType::class.java, emptySet(), "DataType")

    override fun toString(): String = "GeneratedJsonAdapter(Filter)"

    override fun fromJson(reader: JsonReader): Filter {
        reader.beginObject()

        // Locals start null, so after the loop a null means the key never appeared.
        var Column: String? = null
        var Operator: ReportOperator? = null
        var Values: List<String>? = null
        var DataType: DataType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter means the JSON value was null, and it is rejected here
                // with the reader's current path.
                0 -> Column = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Column' was null at ${reader.path}")
                1 -> Operator = reportOperatorAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Operator' was null at ${reader.path}")
                2 -> Values = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Values' was null at ${reader.path}")
                3 -> DataType = dataTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'DataType' was null at ${reader.path}")
            }
        }
        reader.endObject()

        // Checks run in declaration order, so when several keys are missing only the first of them
        // is reported, with the path read after endObject.
        return Filter(
                Column = Column ?: throw JsonDataException("Required property 'Column' missing at ${reader.path}"),
                Operator = Operator ?: throw JsonDataException("Required property 'Operator' missing at ${reader.path}"),
                Values = Values ?: throw JsonDataException("Required property 'Values' missing at ${reader.path}"),
                DataType = DataType ?: throw JsonDataException("Required property 'DataType' missing at ${reader.path}")
        )
    }

    /**
     * Rejects a null value before any output, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, value: Filter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Column")
        stringAdapter.toJson(writer, value.Column)
        writer.name("Operator")
        reportOperatorAdapter.toJson(writer, value.Operator)
        writer.name("Values")
        listOfStringAdapter.toJson(writer, value.Values)
        writer.name("DataType")
        dataTypeAdapter.toJson(writer, value.DataType)
        writer.endObject()
    }
}
