package com.ralrolix.reports

/**
 * Both callbacks take no arguments and return nothing, so any state they need lives in the
 * implementer.
 */
interface LifecycleListener {
    fun onResume2()
    fun onPause()
}
