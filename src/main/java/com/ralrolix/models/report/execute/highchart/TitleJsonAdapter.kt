package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class TitleJsonAdapter(
    moshi: v
) : h_2<Title>() {

    /**
     * Branch numbers in fromJson follow this order: 0 margin, 1 style, 2 text. Reordering the list
     * means renumbering the branches.
     */
    private val options = m_2.a_2.a("margin", "style", "text")

    private val intAdapter = moshi.f(Int::class.javaPrimitiveType, h0.b(), "margin")

    private val titleStyleAdapter = moshi.f(TitleStyle::class.java, h0.b(), "style")

    private val stringAdapter = moshi.f(String::class.java, h0.b(), "text")

    /**
     * A missing key keeps the Title() default, but a key whose value reads as null throws j_2.
     */
    override fun fromJson(reader: m_2): Title {
        reader.e()
        var margin: Int? = null
        var style: TitleStyle? = null
        var text: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> margin = (intAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'margin' was null at ${reader.m()}")
                        )
                1 -> style = (titleStyleAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'style' was null at ${reader.m()}")
                        )
                2 -> text = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'text' was null at ${reader.m()}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }
        reader.i()
        // Read values are copied over Title(), so absent keys keep their defaults. For example,
        // reading only text replaces just text.
        val default = Title()
        return default.copy(
                margin = margin ?: default.margin,
                style = style ?: default.style,
                text = text ?: default.text
        )
    }

    /**
     * Null input throws instead of writing null. All three fields are always written, defaults
     * included.
     */
    override fun toJson(writer: s, title: Title?) {
        if (title == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("margin")
        intAdapter.toJson(writer, title.margin)
        writer.T("style")
        titleStyleAdapter.toJson(writer, title.style)
        writer.T("text")
        stringAdapter.toJson(writer, title.text)
        writer.k()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Title").append(')')
    }
}
