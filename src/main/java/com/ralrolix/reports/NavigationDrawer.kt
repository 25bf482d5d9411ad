package com.ralrolix.reports

import app.functional.c
import c.g.d.a_2
import c.g.d.b_2
import c.g.d.c_2
import c.g.d.d_2
import c.g.d.s.g_2
import c.g.d.s.j_2
import c.g.d.s.k_2
import c.g.d.s.l_2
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
import j.b.f.inject

/**
 * drawer and headerResult stay unset until init runs, so any other method called earlier throws.
 */
class NavigationDrawer(private val authManager: AccountSession) : DrawerView, j.b.f.a_2 {
    private lateinit var drawer: c_2
    private lateinit var headerResult: a_2
    private val userPicture: Preference<String> by inject("UserPicture")

    object EmptyStringProvider : () -> String {
        override fun invoke() = ""
    }

    override fun init(args: DrawerArgs) {
        headerResult = b_2()
                .q(args.activity)
                .t(R.color.blue_dark)
                .s(true)
                .r(false)
                .v(R.color.white)
                .u(false)
                .c()

        // The ids passed to o() must match the branches in the click handler; logout is 4 and
        // settings 5 even though settings is listed first.
        val result = d_2()
                .p(args.activity)
                .v(args.toolbar)
                .n(headerResult)
                .u(false)
                .a(
                        j_2().W(R.string.report_library_heading).o(1),
                        j_2().W(R.string.dashboard_library).o(2),
                        j_2().W(R.string.scheduled_reports).o(3),
                        j_2().W(R.string.settings).o(5),
                        g_2(),
                        l_2().E(false).W(R.string.logout).o(4)
                )
                .r { _, _, drawerItem ->
                    when (drawerItem) {
                        else -> {
                            // Items carrying a tag open that dashboard; the others are matched by identifier
                            if (drawerItem.j() != null) {
                                // The tag's string form becomes the first DashboardArgs value.
                                args.router.S(RouterTransaction.with(DashboardController(putArgs(DashboardArgs(drawerItem.j().toString(), true)))).apply { withPrimaryTransitions() })
                            } else {
                                // Any other identifier, including items built without o(), falls
                                // through with no action.
                                when (drawerItem.c()) {
                                    1L -> args.router.c0(RouterTransaction.with(ReportLibraryController()))
                                    2L -> args.router.c0(RouterTransaction.with(DashboardLibraryController()))
                                    3L -> args.router.c0(RouterTransaction.with(ScheduledReportListController()))
                                    5L -> args.router.c0(RouterTransaction.with(SettingsController()))
                                    // Logout removes the account instead of opening a controller.
                                    4L -> authManager.removeAccount()
                                }
                            }
                        }
                    }
                    false
                }
                .t(true)
                .s(0)
                .b()

        drawer = result
    }

    override fun setProfileImage(profileImage: b.a.d_2<String>) {
        // Stored so that setUser, which receives no image, can rebuild the picture URL later.
        val image = profileImage.c(EmptyStringProvider)
        userPicture.set(image)
        // When headerResult.c() returns null, a new k_2 is used instead of the existing profile.
        val profile: c.g.d.s.m.b_2<*> = headerResult.c()?.apply {
            p("https://my.reports.example$image")
        } ?: k_2()
        headerResult.b()
        headerResult.a(profile, 0)
    }

    override fun setUser(user: DrawerUser) {
        val profile: c.g.d.s.m.b_2<*> = headerResult.c()?.apply {
            s(user.email)
            x(user.locationName)
            // Uses the path last stored by setProfileImage, or whatever the preference held
            // before.
            p("https://my.reports.example${userPicture.get()}")
        } ?: k_2().apply {
            T(user.locationName)
            R(user.email)
            S("https://my.reports.example${userPicture.get()}")
        }
        headerResult.b()
        headerResult.a(profile, 0)
    }

    override fun get(): c_2 {
        return drawer
    }
}
