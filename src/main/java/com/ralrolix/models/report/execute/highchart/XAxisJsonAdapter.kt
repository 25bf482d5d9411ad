package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class XAxisJsonAdapter(
    moshi: v
) : h_2<XAxis>() {
    private val options: m_2.a_2 = m_2.a_2.a("categories", "labels", "title", "type")

    private val listOfStringAdapter: h_2<List<String>> = moshi.f(
        y.j(List::class.java, String::class.java),
        h0.b(),
        "categories"
    )

    private val areaLabelsAdapter: h_2<AreaLabels> = moshi.f(AreaLabels::class.java,
        h0.b(), "labels")

    private val xAxisTitleAdapter: h_2<XAxisTitle> = moshi.f(XAxisTitle::class.java,
        h0.b(), "title")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, h0.b(), "type")

    override fun fromJson(reader: m_2): XAxis {
        var categories: List<String>? = null
        var labels: AreaLabels? = null
        var title: XAxisTitle? = null
        var type: String? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    categories = listOfStringAdapter.fromJson(reader)
                    if (categories == null) {
                        throw j_2("Non-null value 'categories' was null at ${reader.m()}")
                    }
                }
                1 -> {
                    labels = areaLabelsAdapter.fromJson(reader)
                    if (labels == null) {
                        throw j_2("Non-null value 'labels' was null at ${reader.m()}")
                    }
                }
                2 -> {
                    title = xAxisTitleAdapter.fromJson(reader)
                    if (title == null) {
                        throw j_2("Non-null value 'title' was null at ${reader.m()}")
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw j_2("Non-null value 'type' was null at ${reader.m()}")
                    }
                }
            }
        }
        reader.i()
        return XAxis(
            categories = categories ?: XAxis().categories,
            labels = labels ?: XAxis().labels,
            title = title ?: XAxis().title,
            type = type ?: XAxis().type
        )
    }

    override fun toJson(writer: s, xAxis: XAxis?) {
        if (xAxis == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("categories")
        listOfStringAdapter.toJson(writer, xAxis.categories)
        writer.T("labels")
        areaLabelsAdapter.toJson(writer, xAxis.labels)
        writer.T("title")
        xAxisTitleAdapter.toJson(writer, xAxis.title)
        writer.T("type")
        stringAdapter.toJson(writer, xAxis.type)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XAxis)"
}
