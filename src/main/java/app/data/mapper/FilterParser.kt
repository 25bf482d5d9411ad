package app.data.mapper

import arrow.core.Try
import c.h.a.a.c.a.e_2
import com.ralrolix.models.report.report.Filter
import com.squareup.moshi.Moshi

/**
 * The !! turns a JSON null into a Failure instead of a null Filter.
 */
class FilterParser(private val moshi: Moshi) : e_2<String, Try<Filter>> {

    override fun e(raw: String): Try<Filter> = Try { moshi.adapter(Filter::class.java).fromJson(raw)!! }
}
