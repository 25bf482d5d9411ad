// Stand-in for the ExpectAnim library (not served by any registry): turns the expectations about
// one view into animators.
package lib.view.anim.expect.core.expectations

import android.animation.Animator
import android.view.View
import lib.view.anim.expect.core.ViewCalculator

abstract class ExpectationAnimator(
    protected val animExpectations: List<AnimExpectation>,
    protected val viewToMove: View,
    protected val viewCalculator: ViewCalculator
) {
    abstract fun updateFromExpectations()

    abstract fun createAnimators(): List<Animator>
}
