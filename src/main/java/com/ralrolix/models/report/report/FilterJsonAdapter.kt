package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import com.ralrolix.models.report.DataType

class FilterJsonAdapter(moshi: v) : h_2<Filter>() {
    /**
     * Positions here are the branch numbers below; reorder both together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Column", "Operator", "Values", "DataType")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "Column")
    private val reportOperatorAdapter: h_2<ReportOperator> = moshi.f(ReportOperator::class.java, emptySet(),
            "Operator")
    private val listOfStringAdapter: h_2<List<String>> = moshi.f(
            y.j(List::class.java, String::class.java), emptySet(), "Values")
    private val dataTypeAdapter: h_2<DataType> = moshi.f(DataType::class.java, emptySet(), "DataType")

    override fun toString(): String = "GeneratedJsonAdapter(Filter)"

    override fun fromJson(reader: m_2): Filter {
        reader.e()

        var Column: String? = null
        var Operator: ReportOperator? = null
        var Values: List<String>? = null
        var DataType: DataType? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // An explicit null throws here, while an absent key is caught after the loop when
                // Filter is built.
                0 -> Column = stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'Column' was null at ${reader.m()}")
                1 -> Operator = reportOperatorAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'Operator' was null at ${reader.m()}")
                2 -> Values = listOfStringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'Values' was null at ${reader.m()}")
                3 -> DataType = dataTypeAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'DataType' was null at ${reader.m()}")
            }
        }
        reader.i()

        // Arguments are checked in order, so only the first missing property is reported.
        return Filter(
                Column = Column ?: throw j_2("Required property 'Column' missing at ${reader.m()}"),
                Operator = Operator ?: throw j_2("Required property 'Operator' missing at ${reader.m()}"),
                Values = Values ?: throw j_2("Required property 'Values' missing at ${reader.m()}"),
                DataType = DataType ?: throw j_2("Required property 'DataType' missing at ${reader.m()}")
        )
    }

    override fun toJson(writer: s, value: Filter?) {
        if (value == null) {
            // Null is rejected rather than written; wrap the adapter with nullSafe as the message
            // says.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.T("Column")
        stringAdapter.toJson(writer, com.ralrolix.models.report.report.Column)
        writer.T("Operator")
        reportOperatorAdapter.toJson(writer, value.Operator)
        writer.T("Values")
        listOfStringAdapter.toJson(writer, value.Values)
        writer.T("DataType")
        dataTypeAdapter.toJson(writer, com.ralrolix.models.report.DataType)
        writer.k()
    }
}
