/*
 * Enum with two values, My and Company, for a report's scope.
 */
package app.dashboard.model

enum class ReportScope {My, Company}
