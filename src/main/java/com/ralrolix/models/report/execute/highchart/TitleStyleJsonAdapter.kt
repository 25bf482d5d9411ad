package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class TitleStyleJsonAdapter(
    moshi: v
) : h_2<TitleStyle>() {

    /**
     * Branch numbers in fromJson follow this order: 0 color, 1 font, 2 fontWeight.
     */
    private val options = m_2.a_2.a("color", "font", "fontWeight")

    /**
     * One adapter instance reads and writes all three string fields.
     */
    private val stringAdapter = moshi.f(String::class.java, h0.b(), "color")

    /**
     * A missing key keeps the empty-string default, but a key whose value reads as null throws
     * j_2. For example, {"color":"red"} gives font "" and fontWeight "".
     */
    override fun fromJson(reader: m_2): TitleStyle {
        reader.e()
        var color: String? = null
        var font: String? = null
        var fontWeight: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> color = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'color' was null at ${reader.m()}")
                        )
                1 -> font = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'font' was null at ${reader.m()}")
                        )
                2 -> fontWeight = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'fontWeight' was null at ${reader.m()}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }
        reader.i()
        val default = TitleStyle()
        return default.copy(
                color = color ?: default.color,
                font = font ?: default.font,
                fontWeight = fontWeight ?: default.fontWeight
        )
    }

    /**
     * Null input throws instead of writing null. All three fields are always written, even when
     * empty.
     */
    override fun toJson(writer: s, titleStyle: TitleStyle?) {
        if (titleStyle == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("color")
        stringAdapter.toJson(writer, titleStyle.color)
        writer.T("font")
        stringAdapter.toJson(writer, titleStyle.font)
        writer.T("fontWeight")
        stringAdapter.toJson(writer, titleStyle.fontWeight)
        writer.k()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TitleStyle").append(')')
    }
}
