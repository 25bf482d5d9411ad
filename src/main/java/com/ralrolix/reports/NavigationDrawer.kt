/*
 * Builds a Conductor-driven navigation drawer with a compact account header and keeps that
 * header's single profile up to date. init must run first, because the drawer and header are
 * lateinit and the other methods read them. setProfileImage saves the picture path in an injected
 * preference, and setUser reads that path back, so the icon survives later user updates. Both
 * replace the header's profiles with exactly one profile. Clicks on menu items either replace the
 * router's root, push a dashboard or log the account out.
 */
package com.ralrolix.reports

import app.functional.Option
import app.functional.getOrElse
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.reports.dashboard3.DashboardArgs
import com.ralrolix.reports.dashboard3.DashboardController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.library.ReportLibraryController
import com.ralrolix.reports.scheduled.list.ScheduledReportListController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.settings.SettingsController
import com.bluelinelabs.conductor.RouterTransaction
import com.f2prateek.rx.preferences2.Preference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class NavigationDrawer(private val authManager: AccountSession) : DrawerView, KoinComponent {
    private lateinit var drawer: Drawer
    private lateinit var headerResult: AccountHeader
    /**
     * Injected by Koin under a qualifier. It stores only the path part of the picture; the icon
     * URL is built by adding a fixed base in front.
     */
    private val userPicture: Preference<String> by inject(named("UserPicture"))

    /**
     * Fallback for Option.getOrElse, so a missing profile image is stored as an empty string.
     */
    object EmptyStringProvider : () -> String {
        override fun invoke() = ""
    }

    override fun init(args: DrawerArgs) {
        headerResult = AccountHeaderBuilder()
                .withActivity(args.activity)
                .withHeaderBackground(R.color.blue_dark)
                .withCompactStyle(true)
                .withAlternativeProfileHeaderSwitching(false)
                .withTextColorRes(R.color.white)
                .withSelectionListEnabledForSingleProfile(false)
                .build()

        // The ids passed to withIdentifier() must match the branches in the click handler; logout is 4 and
        // settings 5 even though settings is listed first.
        val result = DrawerBuilder()
                .withActivity(args.activity)
                .withToolbar(args.toolbar)
                .withAccountHeader(headerResult)
                .withSystemUIHidden(false)
                .addDrawerItems(
                        PrimaryDrawerItem().withName(R.string.report_library_heading).withIdentifier(1),
                        PrimaryDrawerItem().withName(R.string.dashboard_library).withIdentifier(2),
                        PrimaryDrawerItem().withName(R.string.scheduled_reports).withIdentifier(3),
                        PrimaryDrawerItem().withName(R.string.settings).withIdentifier(5),
                        DividerDrawerItem(),
                        SecondaryDrawerItem().withSelectable(false).withName(R.string.logout).withIdentifier(4)
                )
                .withOnDrawerItemClickListener { _, _, drawerItem ->
                    when (drawerItem) {
                        else -> {
                            // Items carrying a tag open that dashboard; the others are matched by identifier
                            if (drawerItem.tag != null) {
                                // The tag becomes the dashboard's identifier in DashboardArgs. The
                                // controller is pushed, not set as root, so going back returns to
                                // the previous screen.
                                args.router.pushController(RouterTransaction.with(DashboardController(putArgs(DashboardArgs(drawerItem.tag.toString(), true)))).apply { withPrimaryTransitions() })
                            } else {
                                // Any other identifier, including items built without withIdentifier(), falls
                                // through with no action.
                                when (drawerItem.identifier) {
                                    // setRoot replaces the whole back stack, so switching between
                                    // drawer sections never piles up screens.
                                    1L -> args.router.setRoot(RouterTransaction.with(ReportLibraryController()))
                                    2L -> args.router.setRoot(RouterTransaction.with(DashboardLibraryController()))
                                    3L -> args.router.setRoot(RouterTransaction.with(ScheduledReportListController()))
                                    5L -> args.router.setRoot(RouterTransaction.with(SettingsController()))
                                    // Logout only removes the account here. Any navigation that
                                    // follows must come from code observing the session.
                                    4L -> authManager.removeAccount()
                                }
                            }
                        }
                    }
                    // Returning false leaves the click unconsumed, so the drawer keeps its default
                    // handling after the action.
                    false
                }
                .withStickyFooterShadow(true)
                .withSelectedItem(0)
                .build()

        // Assigned only after build() succeeds. Until then, get() throws
        // UninitializedPropertyAccessException.
        drawer = result
    }

    override fun setProfileImage(profileImage: Option<String>) {
        val image = profileImage.getOrElse(EmptyStringProvider)
        // Saved before the header is updated, so a later setUser call builds the same icon from
        // the preference.
        userPicture.set(image)
        // When there is no active profile, a new ProfileDrawerItem is used instead.
        val profile: IProfile<*> = headerResult.activeProfile?.apply {
            // The path is appended unchanged with no separator added. For example, a stored path
            // "/p/1.png" gives the base followed directly by "/p/1.png".
            withIcon("https://my.reports.example$image")
        } ?: ProfileDrawerItem()
        // Clearing and then adding at index 0 leaves exactly one profile. The active profile
        // object is kept and re-added after the clear.
        headerResult.clear()
        headerResult.addProfile(profile, 0)
    }

    override fun setUser(user: DrawerUser) {
        // Updates the existing profile in place when there is one. Otherwise it builds a new
        // profile with the same three fields.
        val profile: IProfile<*> = headerResult.activeProfile?.apply {
            withEmail(user.email)
            // The header's name line shows the location name, not a person's name.
            withName(user.locationName)
            // Reads the picture path saved by setProfileImage, or an earlier persisted value if
            // setProfileImage has not run in this session.
            withIcon("https://my.reports.example${userPicture.get()}")
        } ?: ProfileDrawerItem().apply {
            withName(user.locationName)
            withEmail(user.email)
            withIcon("https://my.reports.example${userPicture.get()}")
        }
        headerResult.clear()
        headerResult.addProfile(profile, 0)
    }

    /**
     * Returns the drawer built by init. Calling it before init throws.
     */
    override fun get(): Drawer {
        return drawer
    }
}
