package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class UserHistoryResponseRawJsonAdapter(moshi: v) : h_2<UserHistoryResponseRaw>() {
    /**
     * Order here sets the indices below: 0 is Data, 1 is StatusCode.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")

    private val userHistoryResponseAdapter: h_2<UserHistoryResponse> =
        moshi.f<UserHistoryResponse>(UserHistoryResponse::class.java, h0.b(), "Data")

    private val intAdapter: h_2<Int> = moshi.f<Int>(Int::class.java, h0.b(), "StatusCode")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UserHistoryResponseRaw").append(')')
    }

    override fun fromJson(reader: m_2): UserHistoryResponseRaw {
        var data: UserHistoryResponse? = null
        // Held as Int? so that an absent StatusCode can be told apart from 0.
        var statusCode: Int? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> data = userHistoryResponseAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
                // A null StatusCode fails here instead of defaulting to 0.
                1 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
            }
        }
        reader.i()
        // Both fields are required, and whichever one is missing fails with the reader's position.
        return UserHistoryResponseRaw(
                Data = data ?: throw j_2("Required property 'Data' missing at ${reader.m()}"),
                StatusCode = statusCode ?: throw j_2("Required property 'StatusCode' missing at ${reader.m()}"))
    }

    override fun toJson(writer: s, value_: UserHistoryResponseRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        // Reads through the overridden getters, which return Data and StatusCode unchanged.
        userHistoryResponseAdapter.toJson(writer, value_.data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.k()
    }
}
