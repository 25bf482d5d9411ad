/*
 * Reads and writes ReportDataResult as a JSON object whose member names match the property names.
 * At construction it builds one child adapter per field type from the supplied Moshi instance.
 * fromJson streams the object once and collects each known member into a local. It then builds the
 * result from the one required member and overlays every member that was present onto the
 * constructor defaults. toJson writes the ten members under the same names, in the order of the
 * options list.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.models.report.execute.VisualizationResponse
import com.ralrolix.models.report.report.ReportDefinition

class ReportDataResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportDataResult>() {
    /**
     * Each name's index in this list is its case number in fromJson's when, so reordering or
     * inserting a name here means the branches must change with it. selectName matches names
     * exactly, so a lowercase "totalRecords" falls to the unknown branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TotalRecords", "MaxRecords",
        "CurrentPage", "TotalPages", "ExecutionTime", "Success", "ReportDefinition", "Data",
        "Headers", "Visualization")

    /**
     * One adapter serves all five Int members, even though it is requested under the TotalRecords
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "TotalRecords")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "Success")

    private val reportDefinitionAdapter: JsonAdapter<ReportDefinition> =
        moshi.adapter(ReportDefinition::class.java, emptySet(), "ReportDefinition")

    /**
     * Data and Visualization use nullable adapters because they are the only members where an
     * explicit JSON null is accepted and kept instead of rejected.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java,
        emptySet(), "Data")

    /**
     * Headers is a list of rows of TableHeader, so the type is built as List<List<TableHeader>>.
     * Moshi can then resolve the adapters for the nested elements.
     */
    private val listOfListOfTableHeaderAdapter: JsonAdapter<List<List<TableHeader>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, TableHeader::class.java)),
            emptySet(), "Headers")

    private val nullableVisualizationResponseAdapter: JsonAdapter<VisualizationResponse?> =
        moshi.adapter(VisualizationResponse::class.java, emptySet(), "Visualization")

    override fun fromJson(reader: JsonReader): ReportDataResult {
        var result: ReportDataResult? = null
        var totalRecords: Int? = null
        var maxRecords: Int? = null
        var currentPage: Int? = null
        var totalPages: Int? = null
        var executionTime: Int? = null
        var success: Boolean? = null
        var reportDefinition: ReportDefinition? = null
        var data: Data? = null
        // The Set flags tell "member absent" apart from "member present as null". For Data and
        // Visualization an explicit null must override the constructor default, and a null check
        // on the local alone cannot see the difference.
        var dataSet = false
        var headers: List<List<TableHeader>>? = null
        var visualization: VisualizationResponse? = null
        var visualizationSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-null members reject an explicit null right away and report its path. For
                // example, "TotalRecords": null fails at $.TotalRecords, while an absent
                // TotalRecords just keeps the default.
                0 -> totalRecords = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'TotalRecords' was null at ${reader.path}")

                1 -> maxRecords = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'MaxRecords' was null at ${reader.path}")

                2 -> currentPage = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'CurrentPage' was null at ${reader.path}")

                3 -> totalPages = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'TotalPages' was null at ${reader.path}")

                4 -> executionTime = intAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'ExecutionTime' was null at ${reader.path}")

                5 -> success = booleanAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'Success' was null at ${reader.path}")

                6 -> reportDefinition = reportDefinitionAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'ReportDefinition' was null at ${reader.path}")

                7 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    dataSet = true
                }

                8 -> headers = listOfListOfTableHeaderAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'Headers' was null at ${reader.path}")

                9 -> {
                    visualization = nullableVisualizationResponseAdapter.fromJson(reader)
                    visualizationSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects or arrays, which keeps the reader
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ReportDefinition is the only member whose absence fails the read. The check runs after
        // endObject, so the error path points at the enclosing object and not at a member.
        result = ReportDataResult(
            ReportDefinition = reportDefinition ?: throw
                    JsonDataException("Required property 'ReportDefinition' missing at ${reader.path}")
        )
        // copy overlays the parsed values on the defaults. For example,
        // {"ReportDefinition":{...},"CurrentPage":3} gives CurrentPage 3 and leaves every other
        // field at its constructor default. The Int, Boolean and Headers fields can use the elvis
        // fallback because their locals are null only when the member was absent.
        return result.copy(
            TotalRecords = totalRecords ?: result.TotalRecords,
            MaxRecords = maxRecords ?: result.MaxRecords,
            CurrentPage = currentPage ?: result.CurrentPage,
            TotalPages = totalPages ?: result.TotalPages,
            ExecutionTime = executionTime ?: result.ExecutionTime,
            Success = success ?: result.Success,
            Data = if (dataSet) data else result.Data,
            Headers = headers ?: result.Headers,
            Visualization = if (visualizationSet) visualization else result.Visualization
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportDataResult?) {
        // This adapter does not accept null itself; callers that must write null wrap it with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TotalRecords")
        intAdapter.toJson(writer, value.TotalRecords)
        writer.name("MaxRecords")
        intAdapter.toJson(writer, value.MaxRecords)
        writer.name("CurrentPage")
        intAdapter.toJson(writer, value.CurrentPage)
        writer.name("TotalPages")
        intAdapter.toJson(writer, value.TotalPages)
        writer.name("ExecutionTime")
        intAdapter.toJson(writer, value.ExecutionTime)
        writer.name("Success")
        booleanAdapter.toJson(writer, value.Success)
        writer.name("ReportDefinition")
        reportDefinitionAdapter.toJson(writer, value.ReportDefinition)
        writer.name("Data")
        nullableDataAdapter.toJson(writer, value.Data)
        writer.name("Headers")
        listOfListOfTableHeaderAdapter.toJson(writer, value.Headers)
        writer.name("Visualization")
        nullableVisualizationResponseAdapter.toJson(writer, value.Visualization)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportDataResult)"
    }
}
