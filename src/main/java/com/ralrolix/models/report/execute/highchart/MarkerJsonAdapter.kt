package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class MarkerJsonAdapter(moshi: v) : h_2<Marker>() {
    /**
     * Branch numbers in fromJson follow this order: enabled is 0 and symbol is 3. Renumber the
     * branches when this list changes.
     */
    private val options: m_2.a_2 = m_2.a_2.a("enabled", "radius", "states", "symbol")

    private val booleanAdapter: h_2<Boolean> =
        moshi.f(Boolean::class.java, h0.b(), "enabled")

    private val intAdapter: h_2<Int> =
        moshi.f(Int::class.java, h0.b(), "radius")

    private val statesAdapter: h_2<States> =
        moshi.f(States::class.java, h0.b(), "states")

    private val stringAdapter: h_2<String> =
        moshi.f(String::class.java, h0.b(), "symbol")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Marker").append(')')
    }

    /**
     * A key present with an explicit null throws j_2 instead of taking the default, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: m_2): Marker {
        var enabled: Boolean? =
            null
        var radius: Int? = null
        var states: States? = null
        var symbol: String? =
            null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    // Keys outside options come here and assign nothing.
                    reader.r0()
                    reader.s0()
                }
                0 -> enabled =
                    booleanAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'enabled' was null at ${reader.m()}")
                1 -> radius = intAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'radius' was null at ${reader.m()}")
                2 -> states = statesAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'states' was null at ${reader.m()}")
                3 -> symbol = stringAdapter.fromJson(reader)
                                           ?: throw j_2("Non-null value 'symbol' was null at ${reader.m()}")
            }
        }
        reader.i()
        // Missing keys fall back to these defaults. {"radius": 4} yields Marker(enabled = false,
        // radius = 4, states = States(), symbol = "").
        val defaultMarker = Marker()
        return Marker(
            enabled = enabled ?: defaultMarker.enabled,
            radius = radius ?: defaultMarker.radius,
            states = states ?: defaultMarker.states,
            symbol = symbol ?: defaultMarker.symbol
        )
    }

    /**
     * A null Marker throws, and all four keys are always written, so the output never omits a
     * field.
     */
    override fun toJson(writer: s, marker: Marker?) {
        if (marker == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("enabled")
        booleanAdapter.toJson(writer, (marker.enabled))
        writer.T("radius")
        intAdapter.toJson(writer, (marker.radius))
        writer.T("states")
        statesAdapter.toJson(writer, marker.states)
        writer.T("symbol")
        stringAdapter.toJson(writer, marker.symbol)
        writer.k()
    }
}
