package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

import java.util.Objects

class UserConfigResponseJsonAdapter constructor(
        moshi: v
) : h_2<UserConfigResponse>() {

    private val options: m_2.a_2 =
            m_2.a_2.a("Data", "StatusCode")

    private val userConfigRawAdapter: h_2<UserConfigRaw> =
            moshi.f(UserConfigRaw::class.java, h0.b(), "Data")

    /**
     * The primitive int type cannot hold null, so a null StatusCode in JSON is rejected in
     * fromJson rather than stored.
     */
    private val intAdapter: h_2<Int> =
            moshi.f(Int::class.javaPrimitiveType!!, h0.b(), "StatusCode")

    override fun fromJson(
            reader: m_2
    ): UserConfigResponse {

        reader.e()

        var data: UserConfigRaw? = null
        var statusCode: Int? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> data = userConfigRawAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Data' was null at " + reader.m())

                1 -> statusCode = intAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'StatusCode' was null at " + reader.m())

                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }

            }
        }

        reader.i()

        // Data and StatusCode are both required. A missing key fails here even if the other was
        // read.
        return UserConfigResponse(
                data ?: throw j_2("Required property 'Data' missing at " + reader.m()),
                statusCode ?: throw j_2("Required property 'StatusCode' missing at " + reader.m())
        )
    }

    override fun toJson(
            writer: s,
            obj: UserConfigResponse?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.T("Data")
        // Values are read through getData and getStatusCode because the constructor properties are
        // private.
        userConfigRawAdapter.toJson(writer, obj!!.getData())
        writer.T("StatusCode")
        intAdapter.toJson(writer, obj.getStatusCode())
        writer.k()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserConfigResponse)"

}
