/*
 * Sends a named event to Timber with a bundle, tagging where it came from when a source is given.
 */
package com.ralrolix.reports.selection

import android.os.Bundle
import timber.log.Timber

fun logEvent(event: String, from: String = "", bundle: Bundle = Bundle()) {
    // An empty from adds no entry, and a bundle the caller passes in is changed in place.
    if (from.isNotEmpty()) bundle.putString("from", from)
    Timber.i(event, bundle)
}
