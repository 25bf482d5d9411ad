/*
 * Holds one record in which CreatedDate is the only required value and NewStatusID falls back to
 * DBRecordStatus.None; every other property may be null.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.DBRecordStatus
import com.ralrolix.odin.models.CompanyUser

@JsonClass(generateAdapter = true)
data class ReportVersionRaw(
    val CompanyUser: CompanyUser?,
    val CreatedBy: String?,
    val CreatedDate: String,
    val NewStatusID: DBRecordStatus = DBRecordStatus.None,
    val OldStatusID: DBRecordStatus?,
    val PerformedByAdmin: Boolean?,
    val ReferenceID: String?,
    val StatusHistoryID: String?,
    val Trackee: Int?,
)
