package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import com.ralrolix.models.ObjectType

import g.s.h0

/**
 * Reads and writes ReportVersionRaw as a JSON object keyed by the exact property names.
 */
class ReportVersionRawJsonAdapter(
    moshi: v
) : h_2<ReportVersionRaw>() {
    /**
     * Branch indices in fromJson follow this list's order, so reordering names means reordering
     * the branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
        "ReportID",
        "OriginReportID",
        "Definition",
        "Favorited",
        "Hidden",
        "ReportType"
    )

    private val stringAdapter: h_2<String> = moshi.f(
        String::class.java, h0.b(),
        "ReportID"
    )

    private val reportDefinitionAdapter: h_2<ReportDefinition> = moshi.f(
        ReportDefinition::class.java,
        h0.b(), "Definition"
    )

    /**
     * Shared by Favorited and Hidden; the name given here does not limit it to Favorited.
     */
    private val booleanAdapter: h_2<Boolean> = moshi.f(
        Boolean::class.java, h0.b(),
        "Favorited"
    )

    private val objectTypeAdapter: h_2<ObjectType> = moshi.f(
        ObjectType::class.java,
        h0.b(), "ReportType"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportVersionRaw)"
    }

    /**
     * A key present with a JSON null throws for every property, even those with class defaults;
     * only an absent key falls back.
     */
    override fun fromJson(reader: m_2): ReportVersionRaw {
        reader.e()
        var reportID: String? = null
        var originReportID: String? = null
        var definition: ReportDefinition? = null
        var favorited: Boolean? = null
        var hidden: Boolean? = null
        var reportType: ObjectType? = null
        while (reader.v()) {
            // Unlisted keys take the -1 branch and do not fail the read.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    reportID = stringAdapter.fromJson(reader)
                    if (reportID == null) {
                        throw j_2(
                            "Non-null value 'ReportID' was null at ${reader.m()}"
                        )
                    }
                }
                1 -> {
                    originReportID = stringAdapter.fromJson(reader)
                    if (originReportID == null) {
                        throw j_2(
                            "Non-null value 'OriginReportID' was null at ${reader.m()}"
                        )
                    }
                }
                2 -> {
                    definition = reportDefinitionAdapter.fromJson(reader)
                    if (definition == null) {
                        throw j_2("Non-null value 'Definition' was null at ${reader.m()}")
                    }
                }
                3 -> {
                    favorited = booleanAdapter.fromJson(reader)
                    if (favorited == null) {
                        throw j_2("Non-null value 'Favorited' was null at ${reader.m()}")
                    }
                }
                4 -> {
                    hidden = booleanAdapter.fromJson(reader)
                    if (hidden == null) {
                        throw j_2("Non-null value 'Hidden' was null at ${reader.m()}")
                    }
                }
                5 -> {
                    reportType = objectTypeAdapter.fromJson(reader)
                    if (reportType == null) {
                        throw j_2("Non-null value 'ReportType' was null at ${reader.m()}")
                    }
                }
            }
        }
        reader.i()
        // The fallbacks below repeat the class defaults and must be kept equal to them, since copy
        // overwrites every property.
        if (definition == null) {
            throw j_2("Required property 'Definition' missing at ${reader.m()}")
        }
        // Properties absent from the JSON keep the class defaults
        return ReportVersionRaw(Definition = definition).copy(reportID ?: "",
                        originReportID ?: "",
                        definition,
                        favorited ?: false,
                        hidden ?: false,
                        reportType ?: ObjectType.Custom
                )
    }

    /**
     * All six keys are always written in a fixed order; a null value throws instead of writing a
     * JSON null.
     */
    override fun toJson(writer: s, raw: ReportVersionRaw?) {
        if (raw == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("ReportID")
        stringAdapter.toJson(writer, raw.ReportID)
        writer.T("OriginReportID")
        stringAdapter.toJson(writer, raw.OriginReportID)
        writer.T("Definition")
        reportDefinitionAdapter.toJson(writer, raw.Definition)
        writer.T("Favorited")
        booleanAdapter.toJson(writer, raw.Favorited)
        writer.T("Hidden")
        booleanAdapter.toJson(writer, raw.Hidden)
        writer.T("ReportType")
        objectTypeAdapter.toJson(writer, raw.ReportType)
        writer.k()
    }
}
