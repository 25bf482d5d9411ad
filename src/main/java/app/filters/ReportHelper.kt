package app.filters

import com.app.reporting.FilterStore

/**
 * The base of FilterModule, which NetworkModule binds as the FilterStore.
 */
interface ReportHelper : FilterStore
