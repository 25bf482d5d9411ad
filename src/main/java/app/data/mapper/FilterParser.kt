/*
 * Deserializes a JSON string into a Filter with Moshi, returning any failure inside a Result
 * instead of throwing it.
 */
package app.data.mapper

import app.functional.Result
import com.nytimes.android.external.store3.base.Parser
import com.ralrolix.models.report.report.Filter
import com.squareup.moshi.Moshi

class FilterParser(private val moshi: Moshi) : Parser<String, Result<Filter>> {

    /**
     * A null from fromJson fails the !! assertion inside Result.catching, so it comes back as a
     * failure too.
     */
    override fun apply(raw: String): Result<Filter> = Result.catching { moshi.adapter(Filter::class.java).fromJson(raw)!! }

    fun parse(raw: String): Result<Filter> = apply(raw)
}
