// Stand-in for conductor-viewmodel's ViewModelController (not served by any registry): a Conductor
// Controller that is a LifecycleOwner and keeps its ViewModels until it is destroyed.
package work.beltran.conductorviewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.bluelinelabs.conductor.Controller

abstract class ViewModelController : Controller, LifecycleOwner {
    private val viewModelStore = ViewModelStore()
    private val lifecycleRegistry = LifecycleRegistry(this)

    constructor() : super()

    constructor(args: Bundle?) : super(args)

    init {
        addLifecycleListener(object : LifecycleListener() {
            // Created before the view is built, so observers set up while it is built (again,
            // after an earlier view was destroyed) are kept.
            override fun preCreateView(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun postAttach(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun preDetach(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDestroyView(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }

            override fun preDestroy(controller: Controller) {
                viewModelStore.clear()
            }
        })
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun viewModelProvider(): ViewModelProvider =
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())

    fun viewModelProvider(factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(viewModelStore, factory)
}
