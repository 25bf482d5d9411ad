package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class NavigationJsonAdapter(moshi: v) : h_2<Navigation>() {
    /**
     * activeColor is branch 0 and arrowSize is branch 1 in fromJson. Keep the two in step.
     */
    private val options: m_2.a_2 = m_2.a_2.a("activeColor", "arrowSize")

    private val stringAdapter: h_2<String> =
        moshi.f(String::class.java, h0.b(), "activeColor")

    private val intAdapter: h_2<Int> =
        moshi.f(Int::class.java, h0.b(), "arrowSize")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Navigation").append(')')
    }

    /**
     * An explicit null for either key throws j_2, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: m_2): Navigation {
        var activeColor: String? =
            null
        var arrowSize: Int? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> activeColor =
                    stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'activeColor' was null at ${reader.m()}")
                1 -> arrowSize = intAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'arrowSize' was null at ${reader.m()}")
            }
        }
        reader.i()
        // {"arrowSize": 8} yields Navigation("", 8), and {} yields Navigation("", 0).
        val defaultNavigation = Navigation()
        return Navigation(
            activeColor = activeColor ?: defaultNavigation.activeColor,
            arrowSize = arrowSize ?: defaultNavigation.arrowSize
        )
    }

    /**
     * A null value throws. Both keys are always written, even when they equal the defaults.
     */
    override fun toJson(writer: s, navigation: Navigation?) {
        if (navigation == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("activeColor")
        stringAdapter.toJson(writer, navigation.activeColor)
        writer.T("arrowSize")
        intAdapter.toJson(writer, (navigation.arrowSize))
        writer.k()
    }
}
