/*
 * Declares FilterModule as a ReportHelper and adds no members of its own.
 */
package app.filters

class FilterModule : ReportHelper
