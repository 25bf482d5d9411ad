/*
 * Carries the id and display name of one picked user to the listener.
 */
package com.ralrolix.reports.sharing

data class CompanyUserSelectionResult(
    val id: String,
    val name: String
)
