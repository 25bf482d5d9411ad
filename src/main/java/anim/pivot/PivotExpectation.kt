/*
 * Abstract expectation that gives a view's start and end float values; subclasses compute both.
 */
package anim.pivot

import android.view.View
import lib.view.anim.expect.core.expectations.AnimExpectation

abstract class PivotExpectation(
) : AnimExpectation() {

    var startValue: Int? = null
        private set
    var endValue: Int? = null
        private set

    abstract fun startFor(view: View): Float?

    abstract fun endFor(view: View): Float?
}
