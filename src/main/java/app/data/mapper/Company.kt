/*
 * Represents one company read from a raw companies entry, plus a mutable selection flag.
 */
package app.data.mapper

import com.ralrolix.models.companies.CompaniesRaw

data class Company(
    val companyID: String,
    val name: String,
    val parentCompanyAccountID: String,
    var isSelected: Boolean = false,
) {
    companion object CompanyFactory {
        /**
         * Copies the three fields unchanged; isSelected keeps its false default.
         */
        fun create(raw: CompaniesRaw): Company {
            return Company(
                companyID = raw.CompanyID,
                name = raw.Name,
                parentCompanyAccountID = raw.ParentCompanyAccountID
            )
        }
    }
}
