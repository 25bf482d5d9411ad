/*
 * Builds the settings screen: the stored default location name, which opens a location picker when
 * tapped, two buttons that open legal pages in a browser, and a fixed version label. It answers
 * BaseController's layout id, title and navigation flag, then setupView wires the views.
 */
package com.ralrolix.reports.settings

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.location.SelectLocationController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.f2prateek.rx.preferences2.Preference
import org.jetbrains.anko.browse
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SettingsController: BaseController() {

    /**
     * Injected through Koin under the LocationName qualifier; setupView reads it once, so the
     * label shows the value at setup time and does not follow later changes.
     */
    private val locationName: Preference<String> by inject(named("LocationName"))

    override fun getLayoutId(): Int {
       return R.layout.controller_settings
    }

    override fun getTitle(): String {
       return requireContext().getString(R.string.settings)
    }

    override fun usesNavigationChanger(): Boolean {
        return true
    }

    override fun setupView(view: View) {
       view.findViewById<LabelView>(R.id.clean_default_location_value).apply {
           value = locationName.get()
           setOnClickListener {
               // Each tap pushes a new SelectLocationController onto this controller's router.
               this@SettingsController.router.pushController(SelectLocationController())
           }
       }

        view.findViewById<AppCompatButton>(R.id.terms_of_use).setOnClickListener {
            requireContext().browse("https://my.vendor.example/signin/TermsView")
        }

        view.findViewById<AppCompatButton>(R.id.privacy_policy).setOnClickListener {
            requireContext().browse("http://www.vendor.example/privacy-policy")
        }

        view.findViewById<AppCompatTextView>(R.id.version).apply {
           // The version text is a fixed string, not read from package info.
           text = "Version 1.1.2"
        }
    }
}
