package com.ralrolix.reports.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentManager
import com.ralrolix.reports.NavChanger
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseController : m.a.a.b_2, j.b.f.a_2 {

    /**
     * Null when G() is not a NavChanger. The first result is cached.
     */
    private val navChanger: NavChanger? by lazy { G() as? NavChanger }
    private val supportActionBar: ActionBar? by lazy {
        (G() as? androidx.appcompat.app.e_2)?.w()
    }

    constructor() : super()

    constructor(bundle: Bundle) : super(bundle)

    val supportFragmentManager: FragmentManager? by lazy {
        (G() as? androidx.appcompat.app.e_2)?.n()
    }

    protected abstract fun getLayoutId(): Int

    protected open fun getTitle(): String? = null

    abstract fun setupView(view: View)

    protected open fun usesNavigationChanger() = false

    /**
     * Controllers using the navigation changer pause it. All others resume it.
     */
    private fun syncNavChanger() {
        if (usesNavigationChanger()) {
            navChanger?.onPause()
        } else {
            navChanger?.onResume2()
        }
    }

    protected fun hideKeyboard() {
        G()?.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With nothing focused, a new View stands in, so there is always a view to clear and
            // take a token from.
            val view = currentFocus ?: View(this)
            view.clearFocus()
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setActionBarTitle(title: String?) {
        // A parent controller that has its own title keeps the action bar title.
        var parent: com.bluelinelabs.conductor.d_2? = S()
        // Parents that are not BaseController are walked past, never treated as titled.
        while (parent != null) {
            if (parent is BaseController && parent.getTitle() != null) return
            parent = parent.S()
        }
        supportActionBar?.w(title)
    }

    override fun h0(view: View) {
        view.context.run {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(
                requireAppCompatActivity(),
                this@BaseController.javaClass.simpleName,
                null
            )
        }
        // Title and nav changer are synced on every h0, before super.h0 runs.
        setActionBarTitle(getTitle())
        syncNavChanger()

        super.h0(view)
    }

    override fun o0(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(getLayoutId(), container, false)
            .apply(::setupView)
}
