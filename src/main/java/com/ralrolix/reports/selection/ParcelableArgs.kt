package com.ralrolix.reports.selection

import android.os.Bundle
import android.os.Parcelable

/**
 * Replaces any value already under this key and returns the same bundle, so callers can chain
 * further puts.
 */
fun Parcelable.putArgs(bundle: Bundle = Bundle()): Bundle {
    bundle.putParcelable("conductor:args", this)
    return bundle
}
