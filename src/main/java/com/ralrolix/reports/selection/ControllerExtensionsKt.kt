/*
 * Kotlin extensions for Conductor controllers and routers. They provide a property delegate that
 * reads a controller's argument entry, context and activity lookups that throw while the
 * controller is detached, and shortcuts that attach horizontal or vertical change handlers to a
 * transaction. pushController combines RouterTransaction.with with the horizontal handlers.
 */
package com.ralrolix.reports.selection

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads the controller's "conductor:args" argument once and caches it.
inline fun <reified V: Any> argumentProperty() =
        object:  ReadOnlyProperty<Controller, V> {

            private var cached: V? = null

            // On first access it reads the "conductor:args" entry from the controller's args
            // bundle and casts it to V, throwing when the entry is missing. Later accesses return
            // the cached value without reading the bundle again.
            override fun getValue(thisRef: Controller, property: KProperty<*>): V {
                if(cached == null) {
                    val args = thisRef.args
                    cached = args["conductor:args"] as V?
                        ?: throw IllegalArgumentException("No arguments")
                }
                return cached ?: throw IllegalArgumentException("")

            }
        }

/**
 * Resolves through requireContext, so it throws IllegalStateException when the controller has no
 * activity.
 */
fun Controller.getStringResource(@StringRes resId: Int): String = requireContext().getString(resId)

fun RouterTransaction.withPrimaryTransitions() : RouterTransaction {

    // Push and pop each get their own handler instance.
    pushChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
    popChangeHandler(com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())

    return this
}

fun RouterTransaction.withSecondaryTransitions() : RouterTransaction {

    // Vertical counterpart of withPrimaryTransitions, used the same way.
    pushChangeHandler(com.bluelinelabs.conductor.changehandler.VerticalChangeHandler())
    popChangeHandler(com.bluelinelabs.conductor.changehandler.VerticalChangeHandler())

    return this
}

fun Router.pushController(controller: Controller) {
    pushController(RouterTransaction
            .with(controller)
            .withPrimaryTransitions()
    )

}

fun Controller.requireContext(): Context {
    // The controller's activity serves as the Context, and a null activity means the controller is
    // not attached.
    return activity ?: throw IllegalStateException("Controller $this not attached to an activity.")
}

fun Controller.requireAppCompatActivity() : AppCompatActivity {
    val activity = this.activity

    // Also throws when the activity is not an AppCompatActivity, with the same message.
    return (activity as? AppCompatActivity) ?: throw IllegalStateException("Controller $this not attached to an activity.")
}
