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

/**
 * The same, for callers that pass the arguments as a parameter.
 */
fun putArgs(args: Parcelable): Bundle = args.putArgs()
