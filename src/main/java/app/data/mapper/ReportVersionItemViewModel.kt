/*
 * Carries one report version's name, creation date, status id and company user id as plain
 * strings.
 */
package app.data.mapper

data class ReportVersionItemViewModel(val name: String,
                                      val createdDate: String,
                                      val newStatusID: String,
                                      val companyUserId: String)
