package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class UserHistoryResponseJsonAdapter(moshi: v) : h_2<UserHistoryResponse>() {
    /**
     * Order here sets the indices matched below: 0 is ProfilePicture, 1 is ActiveCompanyUser.
     */
    private val options: m_2.a_2 = m_2.a_2.a("ProfilePicture",
        "ActiveCompanyUser")

    private val nullableStringAdapter: h_2<String?> = moshi.f<String?>(String::class.java,
        h0.b(), "ProfilePicture")

    private val activeCompanyUserAdapter: h_2<ActiveCompanyUser> =
        moshi.f<ActiveCompanyUser>(ActiveCompanyUser::class.java, h0.b(),
        "ActiveCompanyUser")

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserHistoryResponse").append(')')
    }

    override fun fromJson(reader: m_2): UserHistoryResponse {
        // Both start null, so a key missing from the input can still be detected after the loop.
        var profilePicture: String? = null
        var activeCompanyUser: ActiveCompanyUser? = null
        reader.e()
        while (reader.v()) {
            // -1 means the name matched nothing in options; it is passed over rather than failing.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> profilePicture = nullableStringAdapter.fromJson(reader)
                // An explicit null for this required field fails at once, and the message gives
                // the reader's position.
                1 -> activeCompanyUser = activeCompanyUserAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'ActiveCompanyUser' was null at ${reader.m()}")
            }
        }
        reader.i()
        // A missing ActiveCompanyUser fails here, while a missing ProfilePicture simply stays
        // null.
        return UserHistoryResponse(
            ProfilePicture = profilePicture,
            ActiveCompanyUser = activeCompanyUser
                ?: throw j_2("Required property 'ActiveCompanyUser' missing at ${reader.m()}")
        )
    }

    override fun toJson(writer: s, value_: UserHistoryResponse?) {
        // A null top-level value is refused; the message names nullSafe as the way to write nulls.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("ProfilePicture")
        nullableStringAdapter.toJson(writer, value_.ProfilePicture)
        writer.T("ActiveCompanyUser")
        activeCompanyUserAdapter.toJson(writer, value_.ActiveCompanyUser)
        writer.k()
    }
}
