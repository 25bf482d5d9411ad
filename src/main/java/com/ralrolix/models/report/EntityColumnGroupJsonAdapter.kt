package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class EntityColumnGroupJsonAdapter(moshi: v) : h_2<EntityColumnGroup>() {
    /**
     * Names are matched by position, so this order must match the when branches in fromJson: 0
     * Columns, 1 Name, 2 SortIndex.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Columns", "Name", "SortIndex")

    /**
     * The element type is EntityColumn, so each column is read by the adapter moshi supplies for
     * that type.
     */
    private val setOfEntityColumnAdapter: h_2<Set<EntityColumn>> = moshi.f(y.j(Set::class.java,
        EntityColumn::class.java), h0.b(), "Columns")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, h0.b(), "Name")

    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, h0.b(), "SortIndex")

    public override fun toString(): String = "GeneratedJsonAdapter(EntityColumnGroup)"

    public override fun fromJson(reader: m_2): EntityColumnGroup {
        var Columns: Set<EntityColumn>? = null
        var Name: String? = null
        var SortIndex: Int? = null
        reader.e()
        while (reader.v()) {
            // Index -1 means the name is not in options; such entries set no field.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // An explicit JSON null throws at once rather than leaving the field unset.
                0 -> {
                    Columns = setOfEntityColumnAdapter.fromJson(reader)
                            ?: throw j_2("Non-null value 'Columns' was null at ${reader.m()}")
                }
                1 -> {
                    Name = stringAdapter.fromJson(reader)
                            ?: throw j_2("Non-null value 'Name' was null at ${reader.m()}")
                }
                2 -> {
                    SortIndex = intAdapter.fromJson(reader)
                            ?: throw j_2("Non-null value 'SortIndex' was null at ${reader.m()}")
                }
            }
        }
        reader.i()
        // A field still null after the loop was never present; all three are required, so any gap
        // throws.
        return EntityColumnGroup(
                Columns = Columns ?: throw j_2("Required property 'Columns' missing at ${reader.m()}"),
                Name = Name ?: throw j_2("Required property 'Name' missing at ${reader.m()}"),
                SortIndex = SortIndex ?: throw j_2("Required property 'SortIndex' missing at ${reader.m()}")
        )
    }

    public override fun toJson(writer: s, value: EntityColumnGroup?) {
        // Null input throws; callers who need a JSON null must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order: Columns, Name, SortIndex.
        writer.e()
        writer.T("Columns")
        setOfEntityColumnAdapter.toJson(writer, value.Columns)
        writer.T("Name")
        stringAdapter.toJson(writer, value.Name)
        writer.T("SortIndex")
        intAdapter.toJson(writer, value.SortIndex)
        writer.k()
    }
}
