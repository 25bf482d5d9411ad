// Stand-in for KotlinPleaseAnimate (not served by any registry): the `please { animate(view) toBe
// { ... } }.start()` calls that the app makes, run as plain view property animations.
package com.github.florent37.kotlin.pleaseanimate

import android.view.View
import android.view.ViewGroup

fun please(duration: Long = 300L, block: PleaseAnim.() -> Unit): PleaseAnim =
    PleaseAnim(duration).apply(block)

class PleaseAnim(private val duration: Long) {
    private val expectations = mutableListOf<Pair<View, Expectations.() -> Unit>>()

    fun animate(view: View) = Target(view)

    inner class Target(private val view: View) {
        infix fun toBe(block: Expectations.() -> Unit) {
            expectations += view to block
        }
    }

    fun start() {
        for ((view, block) in expectations) {
            val expectations = Expectations(view).apply(block)
            val animator = view.animate().setDuration(duration)
            expectations.translationY?.let { animator.translationY(it) }
            expectations.alpha?.let { alpha ->
                animator.alpha(alpha)
                // visible() shows the view as it fades in; invisible() hides it once it has faded out.
                if (alpha == 1f) view.visibility = View.VISIBLE else animator.withEndAction { view.visibility = View.INVISIBLE }
            }
            animator.start()
        }
    }
}

/**
 * Positions are computed from the view's and its parent's current layout, in pixels; margins are
 * given in dp.
 */
class Expectations(private val view: View) {
    internal var translationY: Float? = null
    internal var alpha: Float? = null
    private val density = view.resources.displayMetrics.density

    private fun moveTopTo(top: Float) {
        translationY = top - view.top
    }

    fun centerVerticalInParent() {
        val parent = view.parent as? ViewGroup ?: return
        moveTopTo((parent.height - view.height) / 2f)
    }

    fun topOfItsParent(marginDp: Float = 0f) = moveTopTo(marginDp * density)

    fun belowOf(other: View, marginDp: Float = 0f) =
        moveTopTo(other.top + other.translationY + other.height + marginDp * density)

    fun visible() {
        alpha = 1f
    }

    fun invisible() {
        alpha = 0f
    }
}
