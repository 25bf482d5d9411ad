/*
 * Settings screen for who a report or dashboard is shared with. On construction it builds a
 * SharingViewModel from the bundle's SharingArgs, then reacts to three LiveData streams from it.
 * Once the current recipients have loaded, it wires two buttons that push either a company user
 * search or a role picker. Those screens report back through the two listener callbacks at the
 * bottom, which hand the new list to the view model, and the view model sends the update. Success
 * messages appear in a dialog, and load or update failures appear as toasts.
 */
package com.ralrolix.reports.sharing

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.ralrolix.odin.models.Role
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.MenuType
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.RouterTransaction

class SharingOptionsController(bundle: Bundle) : BaseController(bundle),
    CompanyUserSearchController.CompanyUserSelectionListener,
    MultiOptionSelectionController.MultiOptionSelectionListener {
    /**
     * Decoded from the constructor bundle. The viewModel initializer below reads it, and Kotlin
     * runs property initializers in declaration order, so this must stay above it.
     */
    private val args by argumentProperty<SharingArgs>()
    /**
     * Built through the factory so the view model receives the same args. It is created once when
     * the controller is constructed, not on each setupView.
     */
    private val viewModel: SharingViewModel =
        viewModelProvider(SharingViewModelFactory(args)).get(SharingViewModel::class.java)

    override fun getTitle(): String {
        return requireContext().getString(R.string.share_settings)
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_sharing_options
    }

    override fun setupView(view: View) {
        // The buttons get listeners only after a load has succeeded. Both handlers call
        // getShareIds or getRoles, which read the lateinit shares list and would throw if it were
        // still unset. Each later true value just replaces the listeners.
        viewModel.updated.observe(this, Observer {
            if (it) {
                view.findViewById<AppCompatButton>(ResourceIds.shareUsersButton).setOnClickListener {
                    // The currently shared user ids are passed along so the search screen can
                    // start from the existing selection.
                    val bundle = CompanyUserSearchArgs(
                        viewModel.getShareIds()
                    ).putArgs()
                    val searchController = CompanyUserSearchController(bundle)
                    // The search screen replies to its target controller.
                    searchController.setListener(this)
                    val transaction = RouterTransaction.with(searchController)
                    transaction.withPrimaryTransitions()
                    router.pushController(transaction)
                }

                view.findViewById<AppCompatButton>(ResourceIds.shareRolesButton).setOnClickListener {
                    // One item for every Role constant. Its id is the enum name, so
                    // onSelectionConfirmed can turn it back with Role.valueOf. Its label is
                    // toString(), and it is checked if that role is already shared.
                    val list = Role.values().map { role ->
                        BasicListItem(role.name, role.toString(),
                            viewModel.getRoles().contains(role)
                        )
                    }
                    val bundle = MultiOptionSelectionArgs(
                        items = list,
                        title = requireContext().getString(R.string.roles),
                        menuType = MenuType.Save).putArgs()
                    val optionsController = MultiOptionSelectionController(bundle)
                    // The role picker replies to its target controller.
                    optionsController.withTargetController(this)
                    val transaction = RouterTransaction.with(optionsController)
                    transaction.withPrimaryTransitions()
                    router.pushController(transaction)
                }
            }
        })

        // Nothing happens when take() gives null, so a message that is not returned again leads to
        // no dialog.
        viewModel.messages.observe(this, Observer { message ->
            message.take()?.let {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.sharing_updated)
                    setMessage(it)
                    setPositiveButton(R.string.close, NoOpDialogClickListener)
                    show()
                }
            }
        })

        viewModel.errors.observe(this, Observer { error ->
            error.take()?.let {
                // The error kind picks the text: Load means the initial fetch failed, and Update
                // means sending the new share list failed.
                when (it) {
                    SyncMode.Load -> {
                        val duration = Toast.LENGTH_SHORT
                        val toast = Toast.makeText(requireContext(), requireContext().getString(R.string.error_loading_share_settings),
                            duration)
                        toast.show()
                    }
                    SyncMode.Update -> {
                        val duration = Toast.LENGTH_SHORT
                        val toast = Toast.makeText(requireContext(), requireContext().getString(R.string.error_loading_share_update),
                            duration)
                        toast.show()
                    }
                }
            }
        })
    }

    /**
     * The chosen roles replace the whole role set, while the user shares stay as currently loaded.
     * Example: if roles R1 and R2 are shared and only R2 is confirmed, the update sends [R2] plus
     * the unchanged user ids.
     */
    override fun onSelectionConfirmed(items: List<BasicListItem>) {
        val roles = items.map {  Role.valueOf(it.id) }
        viewModel.setRoleShares(roles)
    }

    /**
     * The selected users replace the whole user list, while the currently shared roles are kept.
     */
    override fun onUsersSelected(ids: List<CompanyUserSelectionResult>) {
        val userIds = ids.map { it.id }
        viewModel.setUserShares(userIds)
    }
}
