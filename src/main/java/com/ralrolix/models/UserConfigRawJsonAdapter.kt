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

class UserConfigRawJsonAdapter constructor(
        moshi: v
) : h_2<UserConfigRaw>() {

    /**
     * Name order fixes the when indices: 0 is AccountID, through 5 for Settings.
     */
    private val options: m_2.a_2 =
            m_2.a_2.a("AccountID", "CanMakeCompanyResource", "HasReportsPlus", "AgreedTerms", "Role", "Settings")

    private val nullableStringAdapter: h_2<String?> =
            moshi.f(String::class.java, h0.b(), "AccountID")

    /**
     * One Boolean adapter serves CanMakeCompanyResource, HasReportsPlus and AgreedTerms.
     * javaObjectType asks for the boxed type so null can be carried.
     */
    private val nullableBooleanAdapter: h_2<Boolean?> =
            moshi.f(Boolean::class.javaObjectType, h0.b(), "CanMakeCompanyResource")

    private val nullableRoleAdapter: h_2<Role?> =
            moshi.f(Role::class.java, h0.b(), "Role")

    private val listOfSettingRawAdapter: h_2<List<SettingRaw>> =
            moshi.f(y.j(List::class.java, SettingRaw::class.java), h0.b(), "Settings")

    override fun fromJson(
            reader: m_2
    ): UserConfigRaw {

        reader.e()

        var accountId: String? = null
        var canMakeCompanyResource: Boolean? = null
        var hasReportsPlus: Boolean? = null
        var agreedTerms: Boolean? = null
        var role: Role? = null
        var settings: List<SettingRaw>? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                // Nullable fields accept an explicit JSON null. An absent key also leaves null, so
                // the two cases produce the same object.
                0 -> accountId = nullableStringAdapter.fromJson(reader)

                1 -> canMakeCompanyResource = nullableBooleanAdapter.fromJson(reader)

                2 -> hasReportsPlus = nullableBooleanAdapter.fromJson(reader)

                3 -> agreedTerms = nullableBooleanAdapter.fromJson(reader)

                4 -> role = nullableRoleAdapter.fromJson(reader)

                // Settings is the only property that rejects null. An empty list is accepted.
                5 -> settings = listOfSettingRawAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Settings' was null at " + reader.m())

                -1 -> {
                    // Unknown name, skip it.
                    reader.r0()
                    reader.s0()
                }
            }
        }

        reader.i()

        // A missing Settings fails only after the whole object has been consumed. The other fields
        // pass through unchanged, nulls included.
        return UserConfigRaw (
                AccountID = accountId,
                CanMakeCompanyResource = canMakeCompanyResource,
                HasReportsPlus = hasReportsPlus,
                AgreedTerms = agreedTerms,
                Role = role,
                Settings = settings ?: throw j_2("Required property 'Settings' missing at " + reader.m())
        )
    }

    /**
     * A null obj throws instead of writing a JSON null.
     */
    override fun toJson(
            writer: s,
            obj: UserConfigRaw?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.T("AccountID")
        nullableStringAdapter.toJson(writer, obj!!.AccountID)
        writer.T("CanMakeCompanyResource")
        nullableBooleanAdapter.toJson(writer, obj.CanMakeCompanyResource)
        writer.T("HasReportsPlus")
        nullableBooleanAdapter.toJson(writer, obj.HasReportsPlus)
        writer.T("AgreedTerms")
        nullableBooleanAdapter.toJson(writer, obj.AgreedTerms)
        writer.T("Role")
        nullableRoleAdapter.toJson(writer, com.ralrolix.odin.models.Role)
        writer.T("Settings")
        listOfSettingRawAdapter.toJson(writer, obj.Settings)
        writer.k()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserConfigRaw)"

}
