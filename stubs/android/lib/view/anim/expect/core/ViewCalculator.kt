// Stand-in for the ExpectAnim library (not served by any registry), under the package names the
// code uses: the measuring helper that an ExpectationAnimator is handed (the app calls none of
// its members).
package lib.view.anim.expect.core

open class ViewCalculator
