/*
 * Returns its value on the first take only; every later take returns null.
 */
package com.ralrolix.reports.selection

open class OneTimeValue<T>(private val value:T) {
    private var consumed = false
    fun take(): T? {
    return if(consumed) null
    else {
        consumed = true
        value
    }
}
}
