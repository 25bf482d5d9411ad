package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

import java.util.Objects

/**
 * Moshi serial/deserial adapter that uses the constructor defaults for absent optional
 * arguments.
 */
class UserHistoryPostBodyJsonAdapter constructor(
        moshi: v
) : h_2<UserHistoryPostBody>() {

    /**
     * Name order fixes the indices 0 to 3 used in the when below.
     */
    private val options: m_2.a_2 =
            m_2.a_2.a("email", "locationId", "systemType", "systemVersion")

    /**
     * One String adapter serves all four keys, since every property is a non-null String.
     */
    private val stringAdapter: h_2<String> =
            moshi.f(String::class.java, h0.b(), "email")

    override fun fromJson(
            reader: m_2
    ): UserHistoryPostBody {

        reader.e()

        var email: String? = null
        var locationId: String? = null
        var systemType: String? = null
        var systemVersion: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'email' was null at " + reader.m())

                1 -> locationId = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'locationId' was null at " + reader.m())

                // An explicit null for systemType or systemVersion throws. Only an absent key gets
                // the default.
                2 -> systemType = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'systemType' was null at " + reader.m())

                3 -> systemVersion = stringAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'systemVersion' was null at " + reader.m())

                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }

        reader.i()

        // The object is built from the two required fields first, so defaults come from the
        // constructor. For example, JSON holding only email and locationId yields systemType
        // "Android" and systemVersion "1.1.2".
        val body = UserHistoryPostBody(
                email = email ?: throw j_2("Required property 'email' missing at " + reader.m()),
                locationId = locationId ?: throw j_2("Required property 'locationId' missing at " + reader.m())
        )
        // Absent optional properties keep the constructor defaults.
        return body.copy(
                systemType = systemType ?: body.systemType,
                systemVersion = systemVersion ?: body.systemVersion
        )
    }

    override fun toJson(
            writer: s,
            obj: UserHistoryPostBody?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.T("email")
        stringAdapter.toJson(writer, obj!!.email)
        writer.T("locationId")
        stringAdapter.toJson(writer, obj.locationId)
        writer.T("systemType")
        stringAdapter.toJson(writer, obj.systemType)
        writer.T("systemVersion")
        stringAdapter.toJson(writer, obj.systemVersion)
        writer.k()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserHistoryPostBody)"

}
