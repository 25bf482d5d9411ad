/*
 * Animates a search box container's height from its measured height to a target, and the target
 * tells opening from closing. A positive target notifies the listener when the animation starts
 * and focuses the input when it ends. A target of zero clears the input, reports the close and
 * then drops focus.
 */
package com.ralrolix.reports.views.searchbox

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText

internal object SearchBoxAnimator {

    fun animateHeight(
            view: View,
            animDuration: Int,
            targetHeight: Int,
            editText: EditText,
            listener: SearchBox.SearchBoxVisibilityListener?
    ) {
        // Initialize height of the view
        val height = view.measuredHeight

        // Writing layoutParams back on each frame makes the view lay out again at the animated
        // height.
        val valueAnimator = ValueAnimator.ofInt(height, targetHeight)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (targetHeight > 0) {
                    listener?.onSearchOpening()

                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // The text is cleared before onSearchClosed, so the listener sees an empty input.
                if (targetHeight == 0) { // If the collapse animation has ended
                    // Clear text input
                    if (editText.length() > 0) {
                        editText.text.clear()
                    }

                    // Notify listener
                    listener?.onSearchClosed()

                    editText.clearFocus()
                } else {
                    // Focus is requested only after the box has reached its full target height.
                    editText.requestFocus()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        valueAnimator.duration = animDuration.toLong()
        valueAnimator.start()
    }
}
