package com.ralrolix.models.dashboard

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

class ValueJsonAdapter(moshi: v) : h_2<Value>() {
    /**
     * Original is branch 0 and Formatted is branch 1 in fromJson.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Original", "Formatted")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "Original")

    override fun fromJson(reader: m_2): Value {
        reader.e()

        var Original: String? = null
        var Formatted: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    // A JSON null throws here, while a missing key falls back to the default.
                    Original = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Original' was null at ${reader.m()}")
                }
                1 -> {
                    Formatted = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Formatted' was null at ${reader.m()}")
                }
            }
        }

        reader.i()

        // Defaults apply per field, so input with only Formatted gives an empty Original. The
        // default instance is built first so copy can read its values.
        var result = Value()
        result = result.copy(
            Original = Original ?: result.Original,
            Formatted = Formatted ?: result.Formatted
        )

        return result
    }

    override fun toJson(writer: s, value_: Value?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Original")
        stringAdapter.toJson(writer, value_.Original)
        writer.T("Formatted")
        stringAdapter.toJson(writer, value_.Formatted)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Value)"
}
