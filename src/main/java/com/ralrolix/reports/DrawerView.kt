/*
 * Describes a navigation drawer that is built from DrawerArgs and whose header shows a profile
 * image and user.
 */
package com.ralrolix.reports

import app.functional.Option
import com.mikepenz.materialdrawer.Drawer

interface DrawerView {
    fun init(args: DrawerArgs)
    fun setProfileImage(profileImage: Option<String>)
    fun setUser(user: DrawerUser)
    fun get(): Drawer
}
