package com.ralrolix.reports

import app.functional.d_2
import c.g.d.c_2

/**
 * In NavigationDrawer, every method but init reads lateinit state, so init must run first.
 */
interface DrawerView {
    fun init(args: DrawerArgs)
    fun setProfileImage(profileImage: d_2<String>)
    fun setUser(user: DrawerUser)
    fun get(): c_2
}
