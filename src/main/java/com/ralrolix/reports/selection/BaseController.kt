/*
 * Base class for Conductor controllers. It inflates a layout, hands it to setupView, and on every
 * attach reports the screen to Firebase Analytics, sets the action bar title and switches the host
 * between drawer and back navigation. Subclasses give the layout id and may give a title or opt
 * into drawer navigation. The host activity's features are looked up lazily and then cached. If
 * one is read while no activity is attached, null is cached for good.
 */
package com.ralrolix.reports.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.ralrolix.reports.NavChanger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import work.beltran.conductorviewmodel.ViewModelController

abstract class BaseController : ViewModelController, KoinComponent {

    /**
     * Null when the activity is not a NavChanger. The first result is cached.
     */
    private val navChanger: NavChanger? by lazy { activity as? NavChanger }
    /**
     * Cached like navChanger. It is null when the host is not an AppCompatActivity or has no
     * action bar.
     */
    private val supportActionBar: ActionBar? by lazy {
        (activity as? AppCompatActivity)?.supportActionBar
    }

    constructor() : super()

    constructor(bundle: Bundle) : super(bundle)

    val supportFragmentManager: FragmentManager? by lazy {
        (activity as? AppCompatActivity)?.supportFragmentManager
    }

    protected abstract fun getLayoutId(): Int

    protected open fun getTitle(): String? = null

    abstract fun setupView(view: View)

    /**
     * Returning true makes each attach show drawer navigation. The default false shows back
     * navigation.
     */
    protected open fun usesNavigationChanger() = false

    private fun syncNavChanger() {
        if (usesNavigationChanger()) {
            navChanger?.showDrawerNavigation()
        } else {
            navChanger?.showBackNavigation()
        }
    }

    protected fun hideKeyboard() {
        activity?.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new View that is not attached stands in, so the calls
            // below still have a view to act on.
            val view = currentFocus ?: View(this)
            view.clearFocus()
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Walks up every ancestor. For example, a child under a parent whose getTitle returns
     * "Reports" leaves the bar unchanged, even if the child has its own title. With no titled
     * ancestor, a null title clears the bar's title.
     */
    fun setActionBarTitle(title: String?) {
        // A parent controller that has its own title keeps the action bar title.
        var parent: com.bluelinelabs.conductor.Controller? = parentController
        while (parent != null) {
            if (parent is BaseController && parent.getTitle() != null) return
            parent = parent.parentController
        }
        supportActionBar?.title = title
    }

    override fun onAttach(view: View) {
        view.context.run {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(
                requireAppCompatActivity(),
                this@BaseController.javaClass.simpleName,
                null
            )
        }
        // Title and nav changer are synced on every attach, before super.onAttach runs.
        setActionBarTitle(getTitle())
        syncNavChanger()

        super.onAttach(view)
    }

    /**
     * The layout is not attached to container. setupView runs on the inflated view before it is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(getLayoutId(), container, false)
            .apply(::setupView)
}
