package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

/**
 * Reads and writes FilterOptionsResponse with both Data and StatusCode required; no defaults are
 * applied.
 */
class FilterOptionsResponseJsonAdapter(
    moshi: v,
) : h_2<FilterOptionsResponse>() {

    /**
     * Index order here is what the when branches below match: "Data" is 0, "StatusCode" is 1.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")
    private val listOfFilterOptionsRawAdapter: h_2<List<FilterOptionsRaw>> = moshi.f(y.j(List::class.java, FilterOptionsRaw::class.java), h0.b(), "Data")
    private val intAdapter: h_2<Int> = moshi.f(java.lang.Integer.TYPE, h0.b(), "StatusCode")

    override fun fromJson(reader: m_2): FilterOptionsResponse {
        reader.e()
        var data: List<FilterOptionsRaw>? = null
        var statusCode: Int? = null
        while (reader.v()) {
            // A -1 result sets neither data nor statusCode.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // A null from the list adapter fails here, separately from an absent key,
                    // which fails after the loop.
                    data = listOfFilterOptionsRawAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'Data' was null at ${reader.m()}"
                    )
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
                }
            }
        }
        reader.i()
        // Checked only after the whole loop, so key order in the input does not matter.
        if (data == null) {
            throw j_2("Required property 'Data' missing at ${reader.m()}")
        }
        if (statusCode == null) {
            throw j_2("Required property 'StatusCode' missing at ${reader.m()}")
        }
        return FilterOptionsResponse(data, statusCode)
    }

    override fun toJson(writer: s, response: FilterOptionsResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        listOfFilterOptionsRawAdapter.toJson(writer, response.Data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterOptionsResponse)"
}
