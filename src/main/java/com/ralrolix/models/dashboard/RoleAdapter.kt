/*
 * Maps a Role to its integer value and back. An integer that matches no Role makes first throw
 * NoSuchElementException.
 */
package com.ralrolix.models.dashboard

import com.ralrolix.odin.models.Role
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

// ==================== Role Adapters ====================

class RoleAdapter {
    @ToJson
    fun toJson(type: Role) = type.value

    @FromJson
    fun fromJson(i: Int) = Role.values().first { v -> i == v.value}
}
