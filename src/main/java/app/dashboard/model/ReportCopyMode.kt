/*
 * Lists the four modes in which a report can be copied.
 */
package app.dashboard.model

enum class ReportCopyMode {
    TitleAndDescription,
    CopyAsMy,
    CopyAsCompany,
    CopyAsLocation,
}
