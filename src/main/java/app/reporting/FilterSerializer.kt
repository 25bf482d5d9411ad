/*
 * Converts a report Filter to JSON through Moshi, returned as a Result.
 */
package app.reporting

import app.functional.Result
import com.ralrolix.models.report.report.Filter
import com.squareup.moshi.Moshi
import javax.inject.Inject

class FilterSerializer @Inject constructor (
        private val moshi: Moshi
){
    fun serializeFilter(params: Filter): Result<String> {
        return  Result.catching {
            // A new adapter is requested on every call.
            moshi.adapter(Filter::class.java).toJson(params)
        }
    }
}
