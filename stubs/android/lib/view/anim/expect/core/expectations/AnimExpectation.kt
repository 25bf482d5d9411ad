// Stand-in for the ExpectAnim library (not served by any registry): the base of every
// expectation, which an ExpectationAnimator reads.
package lib.view.anim.expect.core.expectations

abstract class AnimExpectation
