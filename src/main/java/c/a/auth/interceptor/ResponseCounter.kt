package c.a.auth.interceptor

import okhttp3.Response

/**
 * Counts the given response together with all of its prior responses.
 */
fun getResponseCount(response: Response?): Int {
    return countPriorResponses(response)
}

/**
 * Starts at 1 for the given response, so a response with one prior response gives 2. A null
 * response also gives 1.
 */
private fun countPriorResponses(response: Response?): Int {
    var count = 1
    var priorResponse = response

    while (priorResponse?.priorResponse() != null) {
        priorResponse = priorResponse?.priorResponse()
        ++count
    }

    return count
}
