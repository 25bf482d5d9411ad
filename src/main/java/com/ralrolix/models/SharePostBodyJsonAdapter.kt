package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import com.ralrolix.odin.models.Role

import g.s.h0

import java.util.Objects

/**
 * Moshi serial/deserial adapter that uses the constructor defaults for absent optional
 * arguments.
 */
class SharePostBodyJsonAdapter constructor(
        moshi: v
) : h_2<SharePostBody>() {

    /**
     * Name order here fixes the indices matched in the when below: 0 is id, 1 CompanyUserIDs, 2
     * Roles. Reordering one side without the other assigns values to the wrong fields.
     */
    private val options: m_2.a_2 =
            m_2.a_2.a("id", "CompanyUserIDs", "Roles")

    private val stringAdapter: h_2<String> =
            moshi.f(String::class.java, h0.b(), "id")

    private val listOfStringAdapter: h_2<List<String>> =
            moshi.f(y.j(List::class.java, String::class.java), h0.b(), "CompanyUserIDs")

    private val listOfRoleAdapter: h_2<List<Role>> =
            moshi.f(y.j(List::class.java, Role::class.java), h0.b(), "Roles")

    override fun fromJson(
            reader: m_2
    ): SharePostBody {

        reader.e()

        // Locals start null so an absent key can be told apart from a read value. An explicit JSON
        // null is rejected per field instead.
        var id: String? = null
        var companyUserIDs: List<String>? = null
        var roles: List<Role>? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'id' was null at " + reader.m())

                1 -> companyUserIDs = listOfStringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'CompanyUserIDs' was null at " + reader.m())

                2 -> roles = listOfRoleAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Roles' was null at " + reader.m())

                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }

        reader.i()

        // Only id is required. The other two fields come from the constructor defaults, and copy
        // replaces them only when their keys appeared.
        val body = SharePostBody(
                id = id ?: throw j_2("Required property 'id' missing at " + reader.m())
        )
        // Absent optional properties keep the constructor defaults.
        return body.copy(
                companyUserIDs = companyUserIDs ?: body.companyUserIDs,
                roles = roles ?: body.roles
        )
    }

    override fun toJson(
            writer: s,
            obj: SharePostBody?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.T("id")
        // All three keys are written every time, even when the lists still hold their defaults.
        stringAdapter.toJson(writer, obj!!.id)
        writer.T("CompanyUserIDs")
        listOfStringAdapter.toJson(writer, obj.companyUserIDs)
        writer.T("Roles")
        listOfRoleAdapter.toJson(writer, obj.roles)
        writer.k()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(SharePostBody)"

}
