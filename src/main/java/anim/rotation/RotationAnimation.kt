/*
 * Turns each RotationExpectation in the list into rotation targets and builds one float animator
 * for each axis that has a target. updateFromExpectations goes through the expectations in list
 * order. For each axis, the last non-null value wins. createAnimators calls it before building the
 * animators.
 */
package anim.rotation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import lib.view.anim.expect.core.ViewCalculator
import lib.view.anim.expect.core.expectations.AnimExpectation
import lib.view.anim.expect.core.expectations.ExpectationAnimator

class RotationAnimation(
        animExpectations: List<AnimExpectation>,
        viewToMove: View,
        viewCalculator: ViewCalculator
) : ExpectationAnimator(animExpectations, viewToMove, viewCalculator) {

    var rotation: Float? = null
        private set
    var rotationX: Float? = null
        private set
    var rotationY: Float? = null
        private set

    override fun updateFromExpectations() {
        // The safe cast skips expectations that are not rotation ones.
        for (expectation in animExpectations) {
            (expectation as? RotationExpectation)?.run {
                // A null answer keeps the value set by an earlier expectation or call. For
                // example, a first answer of 90f followed by a null leaves rotation at 90f.
                rotationOf(viewToMove)?.let {
                    rotation = it
                }
                rotationXOf(viewToMove)?.let {
                    rotationX = it
                }
                rotationYOf(viewToMove)?.let {
                    rotationY = it
                }
            }
        }
    }

    override fun createAnimators(): List<Animator> {
        return mutableListOf<Animator>().apply {
            updateFromExpectations()
            // With a single value, ofFloat animates from the view's current rotation to this
            // target. An axis without a target gets no animator, so the list may be empty.
            rotation?.let {
                add(ObjectAnimator.ofFloat(viewToMove, View.ROTATION, it))
            }
            rotationX?.let {
                add(ObjectAnimator.ofFloat(viewToMove, View.ROTATION_X, it))
            }
            rotationY?.let {
                add(ObjectAnimator.ofFloat(viewToMove, View.ROTATION_Y, it))
            }
        }
    }

}
