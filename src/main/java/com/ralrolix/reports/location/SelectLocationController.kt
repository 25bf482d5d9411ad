/*
 * Shows the location picker screen: it obtains LocationViewModel in setupView, wires
 * pull-to-refresh to reload, and renders each LocationState it observes. Failure and Success hide
 * the loading indicators. Success then offers logout when the list is empty, forwards to
 * NoAccessActivity when bypass is set, or fills the list. Picking a row either saves the location
 * through the view model or opens NoAccessActivity.
 */
package com.ralrolix.reports.location

import android.view.View
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.gleipnir.location.LocationAdapter
import com.ralrolix.gleipnir.location.LocationItem
import com.ralrolix.reports.NoAccessActivity
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.requireAppCompatActivity
import com.ralrolix.reports.selection.requireContext
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.startActivity
import org.koin.core.component.inject

class SelectLocationController : BaseController(), LocationAdapter.OnLocationClickListener {

    /**
     * Set in setupView, so onLocationSelected and the refresh listener depend on that having run.
     */
    private lateinit var viewModel: LocationViewModel

    private val authManager: AccountSession by inject()

    override fun getLayoutId(): Int = R.layout.controller_select_location

    override fun getTitle(): String = "Choose a Location"

    override fun setupView(view: View) {
        viewModel = viewModelProvider().get(LocationViewModel::class.java)

        view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).run {
            // reload posts no Loading state, so the swipe spinner stays until the next Failure or
            // Success calls stopLoading.
            setOnRefreshListener { viewModel.reload() }
        }

        view.findViewById<RecyclerView>(ResourceIds.recycler).run {
            addDivider()
        }

        viewModel.state.observe(this) { state ->
            when (state) {
                is LocationState.Failure -> {
                    stopLoading(view)
                    val toast = Toast.makeText(requireContext(), "Failed to load locations", Toast.LENGTH_SHORT)
                    toast.show()
                }

                is LocationState.Success -> {
                    stopLoading(view)
                    // With no locations, an indefinite snackbar offers logout by removing the
                    // account.
                    if (state.locationItems.isEmpty()) {
                        val snackbar = Snackbar.make(view, "No available locations", Snackbar.LENGTH_INDEFINITE)
                        snackbar.setAction(requireContext().getString(R.string.logout)) {
                            authManager.removeAccount()
                        }
                        snackbar.show()
                    } else if (state.bypass) {
                        // For a single location without the feature, this opens NoAccessActivity
                        // for its id, asking it to log out, then finishes the host activity.
                        requireContext().startActivity<NoAccessActivity>(
                            "locationId" to state.locationItems.first().companyId,
                            "shouldLogout" to true
                        )
                        requireAppCompatActivity().finish()
                    } else view.findViewById<RecyclerView>(ResourceIds.recycler).run {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = LocationAdapter(
                            state.locationItems,
                            this@SelectLocationController
                        )
                    }
                }

                is LocationState.Loading ->
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.progressBar).show()
            }
        }
    }

    override fun onLocationSelected(item: LocationItem) {
        // Enabled locations are only saved to preferences here, while disabled ones open
        // NoAccessActivity without the logout flag.
        if (item.hasFeatureEnabled) {
            viewModel.saveLocation(item.companyId, item.name)
        } else {
            requireContext().startActivity<NoAccessActivity>("locationId" to item.companyId)
        }
    }

    /**
     * Shared by Failure and Success so that both the progress bar and the swipe spinner are
     * cleared.
     */
    private fun stopLoading(view: View) {
        view.findViewById<ContentLoadingProgressBar>(ResourceIds.progressBar).hide()
        view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).isRefreshing = false
    }
}
