package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

class ChildrenJsonAdapter(moshi: v) : h_2<Children>() {

    private val options: m_2.a_2 = m_2.a_2.a("Columns")

    private val mutableSetOfColumnAdapter: h_2<Set<Column>> = moshi.f(
            y.j(MutableSet::class.java, Column::class.java), emptySet(), "Columns")

    override fun toString(): String = "GeneratedJsonAdapter(Children)"

    override fun fromJson(reader: m_2): Children {
        reader.e()

        var Columns: Set<Column>? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // An explicit null for Columns throws; only an absent key falls back to the
                // default empty set.
                0 -> Columns = mutableSetOfColumnAdapter.fromJson(reader) ?:
                        throw j_2("Non-null value 'Columns' was null at ${reader.m()}")
            }
        }
        reader.i()

        // Building a default instance first lets the copy keep its empty set when the key never
        // appeared.
        var result = Children()
        return result.copy(
                Columns = (Columns ?: result.Columns)
        )
    }

    override fun toJson(writer: s, value: Children?) {
        // Null is rejected rather than written; wrap the adapter with nullSafe as the message
        // says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.T("Columns")
        mutableSetOfColumnAdapter.toJson(writer, value.Columns)
        writer.k()
    }
}
