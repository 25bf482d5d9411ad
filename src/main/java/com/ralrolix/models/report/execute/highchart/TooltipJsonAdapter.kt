package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class TooltipJsonAdapter(
    moshi: v
) : h_2<Tooltip>() {

    /**
     * Branch numbers in fromJson follow this order: 0 enabled, 1 followPointer, 2 pointFormat, 3
     * style, 4 xDateFormat.
     */
    private val options = m_2.a_2.a("enabled", "followPointer", "pointFormat",
            "style", "xDateFormat")

    /**
     * This one instance serves both enabled and followPointer. Likewise, stringAdapter serves both
     * pointFormat and xDateFormat.
     */
    private val booleanAdapter = moshi.f(Boolean::class.javaPrimitiveType, h0.b(),
            "enabled")

    private val stringAdapter = moshi.f(String::class.java, h0.b(), "pointFormat")

    private val colorOnlyStyleAdapter = moshi.f(ColorOnlyStyle::class.java, h0.b(), "style")

    /**
     * A missing key keeps the Tooltip() default, but a key whose value reads as null throws j_2.
     * For example, {"enabled":false} gives followPointer true, empty pointFormat and xDateFormat,
     * and style ColorOnlyStyle().
     */
    override fun fromJson(reader: m_2): Tooltip {
        reader.e()
        var enabled: Boolean? = null
        var followPointer: Boolean? = null
        var pointFormat: String? = null
        var style: ColorOnlyStyle? = null
        var xDateFormat: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> enabled = (booleanAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'enabled' was null at ${reader.m()}")
                        )
                1 -> followPointer = (booleanAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'followPointer' was null at ${reader.m()}")
                        )
                2 -> pointFormat = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'pointFormat' was null at ${reader.m()}")
                        )
                3 -> style = (colorOnlyStyleAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'style' was null at ${reader.m()}")
                        )
                4 -> xDateFormat = (stringAdapter.fromJson(reader) ?: throw j_2(
                        "Non-null value 'xDateFormat' was null at ${reader.m()}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }
        reader.i()
        val default = Tooltip()
        return default.copy(
                enabled = enabled ?: default.enabled,
                followPointer = followPointer ?: default.followPointer,
                pointFormat = pointFormat ?: default.pointFormat,
                style = style ?: default.style,
                xDateFormat = xDateFormat ?: default.xDateFormat
        )
    }

    /**
     * Null input throws instead of writing null. All five fields are always written, defaults
     * included.
     */
    override fun toJson(writer: s, tooltip: Tooltip?) {
        if (tooltip == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("enabled")
        booleanAdapter.toJson(writer, tooltip.enabled)
        writer.T("followPointer")
        booleanAdapter.toJson(writer, tooltip.followPointer)
        writer.T("pointFormat")
        stringAdapter.toJson(writer, tooltip.pointFormat)
        writer.T("style")
        colorOnlyStyleAdapter.toJson(writer, tooltip.style)
        writer.T("xDateFormat")
        stringAdapter.toJson(writer, tooltip.xDateFormat)
        writer.k()
    }

    /**
     * 38 is only the starting capacity; the 29-character result fits, and a longer one would still
     * grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Tooltip").append(')')
    }
}
