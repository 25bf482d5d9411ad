package com.ralrolix.reports.selection

import android.os.Bundle

/**
 * An empty from adds no key. Otherwise the passed bundle is modified.
 */
fun logEvent(event: String, from: String = "", bundle: Bundle = Bundle()) {
    if (from.isNotEmpty()) bundle.putString("from", from)
    l.a.a_2.e(event, bundle)
}
