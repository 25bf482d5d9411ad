package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import com.ralrolix.models.Resource

import g.s.h0

/**
 * Unlike the response adapters, a missing Resources key is not an error.
 */
class ReportActionsJsonAdapter(
    moshi: v,
) : h_2<ReportActions>() {

    private val options: m_2.a_2 = m_2.a_2.a("Resources")
    private val listOfResourceAdapter: h_2<List<Resource>> = moshi.f(y.j(List::class.java, Resource::class.java), h0.b(), "Resources")

    override fun fromJson(reader: m_2): ReportActions {
        reader.e()
        var resources: List<Resource>? = null
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // A present but null Resources still fails; only absence falls back to the
                    // default.
                    resources =
                        listOfResourceAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Resources' was null at ${reader.m()}")
                }
            }
        }
        reader.i()
        // Defaults come from a default-constructed ReportActions, so input without Resources, e.g.
        // {}, yields an empty list.
        val base = ReportActions()
        return base.copy(
            Resources = resources ?: base.Resources
        )
    }

    override fun toJson(writer: s, actions: ReportActions?) {
        if (actions == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Resources")
        listOfResourceAdapter.toJson(writer, actions.Resources)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportActions)"
}
