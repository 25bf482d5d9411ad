package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class FilterOptionsRawJsonAdapter(moshi: v) : h_2<FilterOptionsRaw>() {
    /**
     * These keys are lowercase, unlike the capitalised keys of the other report models.
     */
    private val options: m_2.a_2 = m_2.a_2.a("value", "label")

    /**
     * A single string adapter reads both value and label.
     */
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, h0.b(), "value")

    public override fun toString(): String = "GeneratedJsonAdapter(FilterOptionsRaw)"

    public override fun fromJson(reader: m_2): FilterOptionsRaw {
        var value: String? = null
        var label: String? = null
        reader.e()
        while (reader.v()) {
            // Names outside options reach -1 and set nothing.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // Both fields are required: an explicit null throws here, and an absent one throws
                // after the loop.
                0 -> value = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'value_' was null at ${reader.m()}")
                1 -> label = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'label' was null at ${reader.m()}")
            }
        }
        reader.i()
        return FilterOptionsRaw(
                value = value ?: throw j_2("Required property 'value_' missing at ${reader.m()}"),
                label = label ?: throw j_2("Required property 'label' missing at ${reader.m()}")
        )
    }

    public override fun toJson(writer: s, value: FilterOptionsRaw?) {
        // Null input throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("value")
        stringAdapter.toJson(writer, value.value)
        writer.T("label")
        stringAdapter.toJson(writer, value.label)
        writer.k()
    }
}
