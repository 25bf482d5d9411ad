package com.ralrolix.models

import c.i.b.i_2

/**
 * The property name matches the JSON key the adapter reads and writes.
 */
@i_2(generateAdapter = true)
data class ActiveCompanyUser(val CompanyUserID: String)
