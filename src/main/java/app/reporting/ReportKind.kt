/*
 * Tells whether an item, such as a Sharable, is a report or a dashboard.
 */
package app.reporting

enum class ReportKind {
    Report,
    Dashboard
}
