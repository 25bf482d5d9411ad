/*
 * Abstract expectation that gives target rotations about the Z, X and Y axes. Null means no
 * target.
 */
package anim.rotation

import android.view.View
import lib.view.anim.expect.core.expectations.AnimExpectation

abstract class RotationExpectation(
) : AnimExpectation() {

    abstract fun rotationOf(view: View): Float?

    abstract fun rotationXOf(view: View): Float?

    abstract fun rotationYOf(view: View): Float?

}
