package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class LegendJsonAdapter(moshi: v) : h_2<Legend>() {
    /**
     * Branch numbers in fromJson are positions in this list: 0 is "align" and 17 is "y".
     * Reordering or inserting a name without renumbering the branches puts values into the wrong
     * fields.
     */
    private val options: m_2.a_2 = m_2.a_2.a("align", "enabled", "floating", "colorOnlyStyle", "itemMarginBottom", "itemMarginTop", "itemStyle", "layout", "lineHeight", "navigation", "maxHeight", "symbolHeight", "symbolRadius", "symbolWidth", "useHTML", "verticalAlign", "x", "y")

    /**
     * Fields that share a type share one adapter: stringAdapter serves align, layout and
     * verticalAlign, and booleanAdapter serves enabled, floating and useHTML.
     */
    private val stringAdapter: h_2<String> =
        moshi.f(String::class.java, h0.b(), "align")

    private val booleanAdapter: h_2<Boolean> =
        moshi.f(Boolean::class.java, h0.b(), "enabled")

    private val colorOnlyStyleAdapter: h_2<ColorOnlyStyle> = moshi.f(ColorOnlyStyle::class.java, h0.b(), "colorOnlyStyle")

    /**
     * This one adapter reads and writes all nine Int fields, from itemMarginBottom through y.
     */
    private val intAdapter: h_2<Int> =
        moshi.f(Int::class.java, h0.b(), "itemMarginBottom")

    private val itemStyleAdapter: h_2<ItemStyle> =
        moshi.f(ItemStyle::class.java, h0.b(), "itemStyle")

    private val navigationAdapter: h_2<Navigation> =
        moshi.f(Navigation::class.java, h0.b(), "navigation")

    /**
     * The result, "GeneratedJsonAdapter(Legend)", is 28 characters, so the initial capacity of 31
     * covers it.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Legend").append(')')
    }

    /**
     * Each key that appears overwrites its local, so a duplicate key keeps its last value. A key
     * that is present with an explicit null throws j_2 and does not fall back to the default.
     */
    override fun fromJson(reader: m_2): Legend {
        // Locals start as null so the end of the loop can tell a key that never appeared from one
        // that was read.
        var align: String? =
            null
        var enabled: Boolean? =
            null
        var floating: Boolean? =
            null
        var colorOnlyStyle: ColorOnlyStyle? = null
        var itemMarginBottom: Int? = null
        var itemMarginTop: Int? = null
        var itemStyle: ItemStyle? = null
        var layout: String? =
            null
        var lineHeight: Int? = null
        var navigation: Navigation? = null
        var maxHeight: Int? = null
        var symbolHeight: Int? = null
        var symbolRadius: Int? = null
        var symbolWidth: Int? = null
        var useHTML: Boolean? = null
        var verticalAlign: String? =
            null
        var x: Int? = null
        var y: Int? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    // Keys not in options reach this branch. No local is assigned, so extra keys
                    // leave the result unchanged.
                    reader.r0()
                    reader.s0()
                }
                0 -> align =
                    stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'align' was null at ${reader.m()}")
                1 -> enabled =
                    booleanAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'enabled' was null at ${reader.m()}")
                2 -> floating =
                    booleanAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'floating' was null at ${reader.m()}")
                3 -> colorOnlyStyle =
                    colorOnlyStyleAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'colorOnlyStyle' was null at ${reader.m()}")
                4 -> itemMarginBottom =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'itemMarginBottom' was null at ${reader.m()}")
                5 -> itemMarginTop =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'itemMarginTop' was null at ${reader.m()}")
                6 -> itemStyle =
                    itemStyleAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'itemStyle' was null at ${reader.m()}")
                7 -> layout =
                    stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'layout' was null at ${reader.m()}")
                8 -> lineHeight =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'lineHeight' was null at ${reader.m()}")
                9 -> navigation =
                    navigationAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'navigation' was null at ${reader.m()}")
                10 -> maxHeight =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'maxHeight' was null at ${reader.m()}")
                11 -> symbolHeight =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'symbolHeight' was null at ${reader.m()}")
                12 -> symbolRadius =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'symbolRadius' was null at ${reader.m()}")
                13 -> symbolWidth =
                    intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'symbolWidth' was null at ${reader.m()}")
                14 -> useHTML =
                    booleanAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'useHTML' was null at ${reader.m()}")
                15 -> verticalAlign =
                    stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'verticalAlign' was null at ${reader.m()}")
                16 -> x = intAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'x' was null at ${reader.m()}")
                17 -> y = intAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'y' was null at ${reader.m()}")
            }
        }
        reader.i()
        // Absent keys take this instance's values. Input {"x": 5} yields a Legend equal to
        // Legend() except that x is 5. Legend() is built on every call, even when all 18 keys were
        // read.
        val defaultLegend = Legend()
        return Legend(align = align ?: defaultLegend.align,
            enabled = enabled ?: defaultLegend.enabled,
            floating = floating ?: defaultLegend.floating,
            colorOnlyStyle = colorOnlyStyle ?: defaultLegend.colorOnlyStyle,
            itemMarginBottom = itemMarginBottom ?: defaultLegend.itemMarginBottom,
            itemMarginTop = itemMarginTop ?: defaultLegend.itemMarginTop,
            itemStyle = itemStyle ?: defaultLegend.itemStyle,
            layout = layout ?: defaultLegend.layout,
            lineHeight = lineHeight ?: defaultLegend.lineHeight,
            navigation = navigation ?: defaultLegend.navigation,
            maxHeight = maxHeight ?: defaultLegend.maxHeight,
            symbolHeight = symbolHeight ?: defaultLegend.symbolHeight,
            symbolRadius = symbolRadius ?: defaultLegend.symbolRadius,
            symbolWidth = symbolWidth ?: defaultLegend.symbolWidth,
            useHTML = useHTML ?: defaultLegend.useHTML,
            verticalAlign = verticalAlign ?: defaultLegend.verticalAlign,
            x = x ?: defaultLegend.x,
            y = y ?: defaultLegend.y)
    }

    /**
     * A null Legend is rejected here. To write nullable values, wrap this adapter as the message
     * says.
     */
    override fun toJson(writer: s, legend: Legend?) {
        if (legend == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 18 keys are written every time, in the same order as options, including values equal
        // to the defaults. Reading this output back therefore fills every local and takes nothing
        // from Legend().
        writer.e()
        writer.T("align")
        stringAdapter.toJson(writer, legend.align)
        writer.T("enabled")
        booleanAdapter.toJson(writer, (legend.enabled))
        writer.T("floating")
        booleanAdapter.toJson(writer, (legend.floating))
        writer.T("colorOnlyStyle")
        colorOnlyStyleAdapter.toJson(writer, legend.colorOnlyStyle)
        writer.T("itemMarginBottom")
        intAdapter.toJson(writer, (legend.itemMarginBottom))
        writer.T("itemMarginTop")
        intAdapter.toJson(writer, (legend.itemMarginTop))
        writer.T("itemStyle")
        itemStyleAdapter.toJson(writer, legend.itemStyle)
        writer.T("layout")
        stringAdapter.toJson(writer, legend.layout)
        writer.T("lineHeight")
        intAdapter.toJson(writer, (legend.lineHeight))
        writer.T("navigation")
        navigationAdapter.toJson(writer, legend.navigation)
        writer.T("maxHeight")
        intAdapter.toJson(writer, (legend.maxHeight))
        writer.T("symbolHeight")
        intAdapter.toJson(writer, (legend.symbolHeight))
        writer.T("symbolRadius")
        intAdapter.toJson(writer, (legend.symbolRadius))
        writer.T("symbolWidth")
        intAdapter.toJson(writer, (legend.symbolWidth))
        writer.T("useHTML")
        booleanAdapter.toJson(writer, (legend.useHTML))
        writer.T("verticalAlign")
        stringAdapter.toJson(writer, legend.verticalAlign)
        writer.T("x")
        intAdapter.toJson(writer, (legend.x))
        writer.T("y")
        intAdapter.toJson(writer, (legend.y))
        writer.k()
    }
}
