package com.app.common.converter

import okio.Buffer
import okio.BufferedSource
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands BufferedSource responses over as they came, read into memory, so the Store fetchers can
 * persist and parse them; every other type is left to the next converter.
 */
class ReportColumnsAdapter : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == BufferedSource::class.java) {
            Converter<ResponseBody, BufferedSource> { body -> body.use { Buffer().apply { writeAll(it.source()) } } }
        } else null
}
