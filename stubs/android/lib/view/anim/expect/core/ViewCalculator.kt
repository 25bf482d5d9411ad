// Stand-in for the ExpectAnim library (not served by any registry), under the package names the
// code uses: the view measurements that expectations read, taken from the view's current layout.
package lib.view.anim.expect.core

import android.view.View

open class ViewCalculator {
    fun finalWidthOf(view: View): Float = view.width * view.scaleX

    fun finalHeightOf(view: View): Float = view.height * view.scaleY
}
